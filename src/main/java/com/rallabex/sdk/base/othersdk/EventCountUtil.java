package com.rallabex.sdk.base.othersdk;

import com.rallabex.sdk.base.bean.LoginParam;
import com.rallabex.sdk.base.utils.LogUtil;

/** Stand-in for an outside analytics SDK: it only logs. */
public class EventCountUtil {
    /**
     * Nothing from user reaches the log; only the event name is written.
     */
    public static void register(LoginParam user) {
        LogUtil.i("register");
    }

    public static void login(LoginParam user) {
        LogUtil.i("login");
    }

    public static void logout() {
        LogUtil.i("logout");
    }
}
