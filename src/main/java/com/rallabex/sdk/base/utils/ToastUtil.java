/*
 * Shows short or long toasts with the application context, so no activity is needed.
 */
package com.rallabex.sdk.base.utils;

import android.widget.Toast;

import com.rallabex.sdk.WanApplication;

public class ToastUtil {
    public static void showShort(String msg) {
        Toast.makeText(WanApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(WanApplication.context, msg, Toast.LENGTH_LONG).show();
    }
}
