package com.rallabex.sdk.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.rallabex.sdk.base.callback.DialogClickCallBack;

/**
 * A shown message: OK -> onOk, cancel -> onCancel(dialog).
 */
public class TipsDialog extends AlertDialog {

    private TipsDialog(Activity activity, String msg, DialogClickCallBack callBack) {
        super(activity);
        setMessage(msg);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> callBack.onOk());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> callBack.onCancel(this));
    }

    public static TipsDialog getInstance(Activity activity, String msg, DialogClickCallBack callBack) {
        TipsDialog dialog = new TipsDialog(activity, msg, callBack);
        dialog.show();
        return dialog;
    }
}
