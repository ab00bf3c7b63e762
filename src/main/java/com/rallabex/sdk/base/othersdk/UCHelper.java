package com.rallabex.sdk.base.othersdk;

import com.rallabex.sdk.base.utils.LogUtil;

/** Stand-in for an outside analytics SDK: it only logs. */
public class UCHelper {
    /**
     * Writes a single line under the WanSDK tag and does nothing more.
     */
    public static void onLaunchApp() {
        LogUtil.i("launch");
    }
}
