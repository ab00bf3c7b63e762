/*
 * Wraps an optional caller callback for the visitor real-name dialog. Confirming first forwards to
 * the wrapped callback, if there is one, then marks the visitor's real-name step done. Cancelling
 * does nothing.
 */
package com.rallabex.sdk.base.impl;

import android.app.Dialog;

import com.rallabex.sdk.base.callback.DialogClickCallBack;

class VisitorImpl$2 extends DialogClickCallBack {

    final VisitorImpl visitorImpl;

    final DialogClickCallBack dialogClickCallBack;

    VisitorImpl$2(VisitorImpl visitorImpl, DialogClickCallBack dialogClickCallBack) {
        this.visitorImpl = visitorImpl;
        this.dialogClickCallBack = dialogClickCallBack;
    }

    @Override
    public void onOk() {
        if (this.dialogClickCallBack != null) {
            this.dialogClickCallBack.onOk();
        }
        // Runs after the caller's onOk, so the caller's work always comes first.
        this.visitorImpl.visitorRealNameSucc();
    }

    @Override
    public void onCancel(Dialog dialog) {
    }
}
