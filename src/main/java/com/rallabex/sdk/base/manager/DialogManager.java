/*
 * Singleton for SDK dialogs. showNoticeDialog shows a reply's notice when there is one.
 * realNameForm's submit sends name and ID to the realname path. On success it dismisses the dialog
 * and runs onOk; on error it toasts the message and leaves the form open. enjoyGameVoer maps that
 * form onto RealNameCallback.
 */
package com.rallabex.sdk.base.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallabex.sdk.R;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.callback.RealNameCallback;
import com.rallabex.sdk.base.http.WanRequestHelper;
import com.rallabex.sdk.base.utils.JsonUtils;
import com.rallabex.sdk.base.utils.ToastUtil;

public class DialogManager {
    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    public void showNoticeDialog(Activity activity, String reply) {
        String notice = JsonUtils.getStringValue(reply, "notice");
        // An empty or missing notice shows no dialog.
        if (!TextUtils.isEmpty(notice)) {
            new AlertDialog.Builder(activity).setMessage(notice).setPositiveButton("确定", null).show();
        }
    }

    /** The trial is over: the real-name form, with no cancel when forced. */
    public void enjoyGameVoer(Activity activity, boolean force, RealNameCallback callback) {
        realNameForm(activity, force, callback::realNameSucc, callback::realNameCancel);
    }

    /** Name and ID number sent to the server; onOk once it accepts them. */
    public void realNameForm(Activity activity, boolean force, Runnable onOk, Runnable onCancel) {
        View form = activity.getLayoutInflater().inflate(R.layout.wan_real_name, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("请完成实名认证").setView(form)
                .setCancelable(false).setPositiveButton("提交", null);
        // When force is false, onCancel must be non-null, because the cancel button runs it.
        if (!force) {
            builder.setNegativeButton("取消", (dialog, which) -> onCancel.run());
        }
        AlertDialog dialog = builder.show();
        // The listener is set after show() because AlertDialog's own positive-button handling
        // dismisses the dialog. Replacing it keeps a rejected submission on screen for correction.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> WanRequestHelper.realname(
                ((TextView) form.findViewById(R.id.wan_real_name)).getText().toString(),
                ((TextView) form.findViewById(R.id.wan_id_number)).getText().toString(), new HttpCallback() {
                    @Override
                    public void onHttpSuccess(String result) {
                        dialog.dismiss();
                        onOk.run();
                    }

                    @Override
                    public void onHttpError(String errorMsg) {
                        ToastUtil.showShort(errorMsg);
                    }
                }));
    }
}
