/*
 * At process start, keeps the application as a static context and copies the channel ID, channel
 * key and server base URL from the manifest meta-data into Constants. The preference, toast,
 * avatar and request code read these.
 */
package com.rallabex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.utils.LogUtil;

import java.util.Objects;

/** Reads the meta-data into Constants and keeps the application context. */
public class WanApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the meta-data lookup, so SpUtil, ToastUtil and CommonUtils can use
        // context even when that lookup fails.
        context = this;
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // aapt stores a number as an Integer.
            Constants.SDK_CHANNEL_ID = Objects.toString(metaData.get("SDK_CHANNEL_ID"), null);
            Constants.SDK_CHANNEL_KEY = metaData.getString("SDK_CHANNEL_KEY");
            Constants.SDK_BASE_URL = metaData.getString("SDK_BASE_URL");
        } catch (PackageManager.NameNotFoundException e) {
            // On this failure the three Constants fields keep their earlier values, which are null
            // at first.
            LogUtil.i("meta-data not found");
        }
    }
}
