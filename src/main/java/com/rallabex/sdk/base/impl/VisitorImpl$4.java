package com.rallabex.sdk.base.impl;

import com.rallabex.sdk.base.utils.LogUtil;

class VisitorImpl$4 implements Runnable {

    final VisitorImpl visitorImpl;

    final String uid;

    VisitorImpl$4(VisitorImpl visitorImpl, String str) {
        this.visitorImpl = visitorImpl;
        uid = str;
    }

    public void run() {
        // Adds one minute to the counter, saves it for this uid, then asks the handler to check
        // the limit. The counter is counted in minutes, so one tick equals one minute.
        VisitorImpl.access$408(this.visitorImpl);
        this.visitorImpl.setTimeMinutes(VisitorImpl.access$400(this.visitorImpl), uid);
        LogUtil.i("体验游戏开始计时" + VisitorImpl.access$400(this.visitorImpl) + "分钟");
        VisitorImpl.access$500(this.visitorImpl).sendEmptyMessage(0);
    }
}
