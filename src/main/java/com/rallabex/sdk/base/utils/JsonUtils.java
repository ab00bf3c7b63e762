package com.rallabex.sdk.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    /** null when the JSON does not parse. */
    public static <T> T jsonToClass(String json, Class<T> clazz) {
        try {
            // Gson also returns null for an empty json string.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** "" when the key is absent or the JSON does not parse. */
    public static String getStringValue(String json, String key) {
        try {
            // Numbers come back as text, for example 1 as "1", which the flag checks compare
            // against.
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }
}
