/*
 * Dialog callback for the offline tips: confirming logs the user out through the login singleton,
 * while cancelling kills the app's own process outright.
 */
package com.rallabex.sdk.base.impl;

import android.app.Dialog;

import com.rallabex.sdk.base.callback.DialogClickCallBack;

class AntiAddictionImpl$5 extends DialogClickCallBack {

    final AntiAddictionImpl antiAddictionImpl;

    AntiAddictionImpl$5(AntiAddictionImpl antiAddictionImpl) {
        this.antiAddictionImpl = antiAddictionImpl;
    }

    @Override
    public void onOk() {
        LoginImpl.getInstance().logout();
    }

    @Override
    public void onCancel(Dialog dialog) {
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
