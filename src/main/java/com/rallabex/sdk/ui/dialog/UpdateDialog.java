/*
 * An update prompt that back presses cannot dismiss. Its positive button passes the download URL
 * to whatever activity handles ACTION_VIEW, and a cancel button is added only when the update is
 * not forced.
 */
package com.rallabex.sdk.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

public class UpdateDialog extends AlertDialog {
    private OnCancelClickListener onCancelClickListener;

    public UpdateDialog(Activity activity, String downUrl, String message, boolean isForce) {
        super(activity);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "更新", (dialog, which) ->
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl))));
        if (!isForce) {
            // The listener field is read only when the button is pressed, so
            // setOnCancelClickListener must have been called by then.
            setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> onCancelClickListener.cancelClick());
        }
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {
        void cancelClick();
    }
}
