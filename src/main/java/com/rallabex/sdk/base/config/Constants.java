package com.rallabex.sdk.base.config;

/** Read from the meta-data by WanApplication. */
public class Constants {
    /**
     * Null until WanApplication.onCreate reads them, and still null when the meta-data lacks a
     * key.
     */
    public static String SDK_CHANNEL_ID;
    public static String SDK_CHANNEL_KEY;
    public static String SDK_BASE_URL;
}
