/*
 * Timer step for visitor trial play: each run adds one minute, saves the new total for the given
 * uid, and posts message 0 to the visitor handler, which checks the trial limit.
 */
package com.rallabex.sdk.base.impl;

import com.rallabex.sdk.base.utils.LogUtil;

class VisitorImpl$4 implements Runnable {

    final VisitorImpl visitorImpl;

    final String uid;

    VisitorImpl$4(VisitorImpl visitorImpl, String uid) {
        this.visitorImpl = visitorImpl;
        this.uid = uid;
    }

    public void run() {
        this.visitorImpl.addMinute();
        this.visitorImpl.setTimeMinutes(this.visitorImpl.getMinutes(), uid);
        LogUtil.i("体验游戏开始计时" + this.visitorImpl.getMinutes() + "分钟");
        this.visitorImpl.getHandler().sendEmptyMessage(0);
    }
}
