package com.rallabex.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.utils.LogUtil;

/**
 * The SDK's start: reads the meta-data into Constants and keeps the application context.
 */
public class WanApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            Constants.SDK_CHANNEL_ID = value(metaData, "SDK_CHANNEL_ID");
            Constants.SDK_CHANNEL_KEY = value(metaData, "SDK_CHANNEL_KEY");
            Constants.SDK_BASE_URL = value(metaData, "SDK_BASE_URL");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i("meta-data not found");
        }
    }

    /** aapt stores a number as an Integer. */
    private static String value(Bundle metaData, String key) {
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
