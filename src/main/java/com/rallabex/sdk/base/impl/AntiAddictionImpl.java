/*
 * Singleton that fetches play-time rules and status reports from the server. getUserAnitInfo turns
 * the anti reply into two flags and a notice. startTimerTask remembers the activity and posts
 * timerTask five minutes out. Each message reaching the handler's callback calls updateUserStatus
 * and posts timerTask again. showOfflineTips shows a TipsDialog with the given text.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.rallabex.sdk.base.callback.AntiCallback;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.http.WanRequestHelper;
import com.rallabex.sdk.base.utils.JsonUtils;
import com.rallabex.sdk.ui.dialog.TipsDialog;

/** Play-time rules from the server; its inner classes are AntiAddictionImpl$3..$5. */
public class AntiAddictionImpl {
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static final long REPORT_PERIOD = 5 * 60 * 1000;
    private static final AntiAddictionImpl instance = new AntiAddictionImpl();
    private final Runnable timerTask = new AntiAddictionImpl$3(this);
    private Handler handler;
    private Activity activity;

    private AntiAddictionImpl() {
        handler = new Handler(Looper.getMainLooper(), msg -> {
            // Uses the activity saved by startTimerTask, which is null until that method has been
            // called.
            updateUserStatus(activity);
            handler.postDelayed(timerTask, REPORT_PERIOD);
            return true;
        });
    }

    public static AntiAddictionImpl getInstance() {
        return instance;
    }

    public void getUserAnitInfo(Activity activity, AntiCallback callback) {
        WanRequestHelper.anti(new HttpCallback() {
            @Override
            public void onHttpSuccess(String result) {
                // Only the exact string "1" counts as true; a missing key yields "" and therefore
                // false.
                callback.onSuccess(JsonUtils.getStringValue(result, "is_age_tip").equals("1"),
                        JsonUtils.getStringValue(result, "is_timer").equals("1"),
                        JsonUtils.getStringValue(result, "notice"));
            }

            @Override
            public void onHttpError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    public void updateUserStatus(Activity activity) {
        WanRequestHelper.status(new AntiAddictionImpl$4(this, activity));
    }

    /** Status reports every five minutes: AntiAddictionImpl$3 -> the handler -> updateUserStatus. */
    public void startTimerTask(Activity activity) {
        this.activity = activity;
        // Clearing pending work first means a repeated call restarts the five-minute wait instead
        // of stacking a second chain.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(timerTask, REPORT_PERIOD);
    }

    Handler getHandler() {
        return handler;
    }

    void showOfflineTips(Activity activity, String tips) {
        TipsDialog.getInstance(activity, tips, new AntiAddictionImpl$5(this));
    }
}
