/*
 * Handles the visitor's anti-addiction reply. When play is refused, it shows a toast and logs out.
 * When a timer is requested, it starts the anti-addiction timer task on the visitor's activity.
 * Errors are only logged.
 */
package com.rallabex.sdk.base.impl;

import com.rallabex.sdk.base.callback.AntiCallback;
import com.rallabex.sdk.base.utils.LogUtil;
import com.rallabex.sdk.base.utils.ToastUtil;

class VisitorImpl$3 implements AntiCallback {

    final VisitorImpl visitorImpl;

    VisitorImpl$3(VisitorImpl visitorImpl) {
        this.visitorImpl = visitorImpl;
    }

    @Override
    public void onSuccess(boolean isEnterGame, boolean isAntiTimer, String noticeMsg) {
        if (!isEnterGame) {
            ToastUtil.showShort("防沉迷限制,无法继续游戏！");
            LoginImpl.getInstance().logout();
        }
        // The two checks are independent, so a refused reply that also sets isAntiTimer still
        // starts the task after logout.
        if (isAntiTimer) {
            AntiAddictionImpl.getInstance().startTimerTask(this.visitorImpl.getActivity());
        }
    }

    @Override
    public void onError(String msg) {
        LogUtil.i("请求账号是否成年出错");
    }
}
