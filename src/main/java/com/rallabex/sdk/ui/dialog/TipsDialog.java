/*
 * Shows a dialog that back presses cannot dismiss, with two buttons that report to the callback.
 */
package com.rallabex.sdk.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.rallabex.sdk.base.callback.DialogClickCallBack;

public class TipsDialog {
    public static AlertDialog getInstance(Activity activity, String msg, DialogClickCallBack callBack) {
        // show() already puts the dialog on screen before it is returned, and only onCancel is
        // handed the dialog.
        return new AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> callBack.onOk())
                .setNegativeButton("取消", (dialog, which) -> callBack.onCancel((Dialog) dialog)).show();
    }
}
