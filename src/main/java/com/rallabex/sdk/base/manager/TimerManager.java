/*
 * Singleton whose single main-looper handler runs two chains: a per-user minute counter that fires
 * EnjoyGameEndCallback at sixty minutes, and a five-minute timing report. destroyTimer cancels
 * both at once.
 */
package com.rallabex.sdk.base.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.rallabex.sdk.base.callback.EnjoyGameEndCallback;
import com.rallabex.sdk.base.callback.TimingReportCallback;
import com.rallabex.sdk.base.utils.SpUtil;

public class TimerManager {
    private static final long MINUTE = 60 * 1000;
    private static final TimerManager instance = new TimerManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TimerManager getInstance() {
        return instance;
    }

    public void startAntiTimer(Activity activity, String userId, EnjoyGameEndCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count persists under "minutes" plus the user id, so it carries across
                // restarts: a stored 59 becomes 60 here.
                int minutes = (int) SpUtil.get("minutes" + userId, 0) + 1;
                SpUtil.put("minutes" + userId, minutes);
                // At 60 or more the callback fires and the chain stops, because nothing is
                // re-posted.
                if (minutes >= 60) {
                    callback.enjoyGameEndCallback();
                } else {
                    handler.postDelayed(this, MINUTE);
                }
            }
        }, MINUTE);
    }

    public void startTimingReport(TimingReportCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.timingReportCallback();
                // Re-posting itself repeats the report every five minutes until destroyTimer runs.
                handler.postDelayed(this, 5 * MINUTE);
            }
        }, 5 * MINUTE);
    }

    public void destroyTimer() {
        handler.removeCallbacksAndMessages(null);
    }
}
