/*
 * Singleton for visitor login. visitorLogin sends the saved visitor account, stores the one in the
 * reply and completes the login through LoginImpl. It then restores that uid's saved minute count
 * and starts a one-minute repeating tick on the main looper. setTimeMinutes persists a count, and
 * destroyTimerTask stops the tick.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.rallabex.sdk.base.callback.DialogClickCallBack;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.http.WanRequestHelper;
import com.rallabex.sdk.base.manager.DialogManager;
import com.rallabex.sdk.base.utils.JsonUtils;
import com.rallabex.sdk.base.utils.SpUtil;

/** Visitor mode and its trial hour, in minutes kept per uid; inner classes are VisitorImpl$2..$5. */
public class VisitorImpl {
    private static final VisitorImpl instance = new VisitorImpl();
    private final Handler handler = new Handler(Looper.getMainLooper(), new VisitorImpl$5(this));
    private boolean openVisitorMode;
    private boolean isTrialOver;
    private Activity activity;
    private int minutes;

    public static VisitorImpl getInstance() {
        return instance;
    }

    public void setOpenVisitorMode(boolean openVisitorMode) {
        this.openVisitorMode = openVisitorMode;
    }

    public boolean isOpenVisitorMode() {
        return openVisitorMode;
    }

    /** This device's visitor account, new the first time. */
    public void visitorLogin() {
        // Captured at login, so later real-name dialogs use the activity that was current then.
        activity = LoginImpl.getInstance().getActivity();
        // The stored account is empty on first use; the reply's visitor_account is saved for the
        // next login.
        WanRequestHelper.visitor((String) SpUtil.get("visitor_account", ""), new HttpCallback() {
            @Override
            public void onHttpSuccess(String result) {
                SpUtil.put("visitor_account", JsonUtils.getStringValue(result, "visitor_account"));
                LoginImpl.getInstance().wanLoginSuccess(result);
                String uid = JsonUtils.getStringValue(result, "userid");
                // Clears any tick left from an earlier login so only one chain runs.
                destroyTimerTask();
                // Resumes from the count stored for this uid, or 0 for a new uid. The key joins
                // prefix and uid, e.g. visitor_minutes123.
                minutes = (int) SpUtil.get("visitor_minutes" + uid, 0);
                tick(uid);
            }

            @Override
            public void onHttpError(String errorMsg) {
                LoginImpl.getInstance().loginFailed(errorMsg);
            }
        });
    }

    private void tick(String uid) {
        // Each run posts the next one after 60000 ms, an endless chain until destroyTimerTask
        // clears the handler.
        handler.postDelayed(() -> {
            new VisitorImpl$4(this, uid).run();
            tick(uid);
        }, 60 * 1000);
    }

    public void setTimeMinutes(int minutes, String uid) {
        SpUtil.put("visitor_minutes" + uid, minutes);
    }

    public void destroyTimerTask() {
        handler.removeCallbacksAndMessages(null);
    }

    public void visitorRealName(DialogClickCallBack dialogClickCallBack) {
        VisitorImpl$2 callBack = new VisitorImpl$2(this, dialogClickCallBack);
        // force is true and no cancel action is given, so the form has no cancel button; onOk runs
        // only after the server accepts it.
        DialogManager.getInstance().realNameForm(activity, true, callBack::onOk, null);
    }

    public void visitorRealNameSucc() {
        AntiAddictionImpl.getInstance().getUserAnitInfo(activity, new VisitorImpl$3(this));
    }

    Activity getActivity() {
        return activity;
    }

    int getMinutes() {
        return minutes;
    }

    void addMinute() {
        minutes++;
    }

    Handler getHandler() {
        return handler;
    }

    void setTrialOver(boolean isTrialOver) {
        this.isTrialOver = isTrialOver;
    }
}
