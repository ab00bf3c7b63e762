/*
 * Each public method names a server path and its form fields, then hands both to post. post merges
 * in the channel ID, channel key and current login token, and sends a form POST to SDK_BASE_URL
 * plus the path on a new thread. The outcome is handed to the main looper, so callbacks run on the
 * UI thread.
 */
package com.rallabex.sdk.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.impl.LoginImpl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** The SDK server's requests: form POSTs on a background thread, replies on the main thread. */
public class WanRequestHelper {

    public static void init(Context context, Map<String, Object> params, HttpCallback callback) {
        post("init", params, callback);
    }

    public static void login(String account, String password, HttpCallback callback) {
        // Map.of throws NullPointerException on a null account or password before any request
        // starts.
        post("login", Map.of("account", account, "password", password), callback);
    }

    public static void visitor(String visitorAccount, HttpCallback callback) {
        post("visitor", Map.of("visitor_account", visitorAccount), callback);
    }

    public static void certificate(HttpCallback callback) {
        post("certificate", Map.of(), callback);
    }

    public static void realname(String name, String idNumber, HttpCallback callback) {
        post("realname", Map.of("name", name, "id_number", idNumber), callback);
    }

    public static void anti(HttpCallback callback) {
        post("anti", Map.of(), callback);
    }

    public static void status(HttpCallback callback) {
        post("status", Map.of(), callback);
    }

    public static void pay(Map<String, Object> order, HttpCallback callback) {
        post("pay", order, callback);
    }

    /** Adds the channel and the token; HTTP 200 -> onHttpSuccess, else onHttpError. */
    private static void post(String path, Map<String, Object> params, HttpCallback callback) {
        // The params are copied into a HashMap because callers pass Map.of maps, which reject put.
        // A caller key named channel_id, channel_key or token is overwritten.
        Map<String, Object> fields = new HashMap<>(params);
        fields.put("channel_id", Constants.SDK_CHANNEL_ID);
        fields.put("channel_key", Constants.SDK_CHANNEL_KEY);
        // Read on the calling thread, so the request carries the token that was current when it
        // was made.
        fields.put("token", LoginImpl.getInstance().getUserInfoToken());
        new Thread(() -> {
            // Stays 0 when the connection throws, which routes the exception text to onHttpError.
            int code = 0;
            String body;
            try {
                StringBuilder form = new StringBuilder();
                // Builds key=value& pairs with UTF-8-encoded values; for example {amount=6} gives
                // amount=6&.
                for (Map.Entry<String, Object> field : fields.entrySet()) {
                    form.append(field.getKey()).append('=')
                            .append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8")).append('&');
                }
                // The path is appended with no separator, so SDK_BASE_URL needs its trailing
                // slash.
                HttpURLConnection connection = (HttpURLConnection) new URL(Constants.SDK_BASE_URL + path).openConnection();
                connection.setDoOutput(true);
                connection.getOutputStream().write(form.toString().getBytes());
                code = connection.getResponseCode();
                body = new String((code == 200 ? connection.getInputStream() : connection.getErrorStream())
                        .readAllBytes(), "UTF-8");
            } catch (IOException e) {
                // String.valueOf turns a null exception message into the text "null" instead of a
                // null reply.
                body = String.valueOf(e.getMessage());
            }
            // Copied into effectively final locals so the main-thread lambda can capture them,
            // since body is assigned in two branches.
            boolean ok = code == 200;
            String reply = body;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ok) {
                    callback.onHttpSuccess(reply);
                } else {
                    callback.onHttpError(reply);
                }
            });
        }).start();
    }
}
