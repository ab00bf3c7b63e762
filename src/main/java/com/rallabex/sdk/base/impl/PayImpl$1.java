/*
 * Dialog callback that opens WanPayActivity from the captured activity when the user confirms.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.rallabex.sdk.base.callback.DialogClickCallBack;
import com.rallabex.sdk.ui.activity.WanPayActivity;

class PayImpl$1 extends DialogClickCallBack {

    final PayImpl payImpl;

    final Activity context;

    PayImpl$1(PayImpl payImpl, Activity context) {
        this.payImpl = payImpl;
        this.context = context;
    }

    @Override
    public void onOk() {
        context.startActivity(new Intent(context, WanPayActivity.class));
    }
}
