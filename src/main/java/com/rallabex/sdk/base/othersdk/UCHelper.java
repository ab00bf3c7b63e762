package com.rallabex.sdk.base.othersdk;

import com.rallabex.sdk.base.utils.LogUtil;

/**
 * Stand-in for an outside analytics SDK that is not part of this project: it only logs the event.
 */
public class UCHelper {
    public static void onLaunchApp() {
        LogUtil.i("analytics: launch");
    }
}
