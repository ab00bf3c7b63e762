/*
 * Writes info-level messages to logcat under the WanSDK tag.
 */
package com.rallabex.sdk.base.utils;

import android.util.Log;

public class LogUtil {
    public static void i(String msg) {
        Log.i("WanSDK", msg);
    }
}
