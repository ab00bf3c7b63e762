/*
 * Reads and writes the private wan_sdk preferences through WanApplication.context, storing
 * Integers as ints and everything else as strings.
 */
package com.rallabex.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallabex.sdk.WanApplication;

public class SpUtil {
    private static SharedPreferences sp() {
        return WanApplication.context.getSharedPreferences("wan_sdk", Context.MODE_PRIVATE);
    }

    /** A value of the default's type. */
    public static Object get(String key, Object defaultObject) {
        // The default's type picks the getter. A default that is neither Integer nor String, or
        // null, goes to the String branch.
        if (defaultObject instanceof Integer) {
            return sp().getInt(key, (Integer) defaultObject);
        }
        return sp().getString(key, (String) defaultObject);
    }

    /** A null value removes the key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type is stored as text, e.g. a Long 5 becomes "5" and must be read back
            // with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void setUserId(String userId) {
        put("user_id", userId);
    }

    public static String getUserId() {
        return (String) get("user_id", "");
    }
}
