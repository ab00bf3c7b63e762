package com.rallabex.sdk.base.othersdk;

import com.rallabex.sdk.base.bean.LoginParam;
import com.rallabex.sdk.base.utils.LogUtil;

/**
 * Stand-in for an outside analytics SDK that is not part of this project: it only logs the events.
 */
public class EventCountUtil {
    public static void register(LoginParam user) {
        LogUtil.i("analytics: register " + user.getUserid());
    }

    public static void login(LoginParam user) {
        LogUtil.i("analytics: login " + user.getUserid());
    }

    public static void logout() {
        LogUtil.i("analytics: logout");
    }
}
