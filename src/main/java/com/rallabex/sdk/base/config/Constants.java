package com.rallabex.sdk.base.config;

/**
 * Settings read from the manifest's meta-data by WanApplication.
 */
public class Constants {
    public static String SDK_CHANNEL_ID;
    public static String SDK_CHANNEL_KEY;
    public static String SDK_BASE_URL;
}
