/*
 * Login screen that prefills the latest account and requires both fields. On success it saves the
 * account to history and passes the reply to LoginImpl; failures go to loginFailed. A visitor
 * button appears when visitor mode is open. The static loginHandler lets other code close the
 * screen.
 */
package com.rallabex.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.rallabex.sdk.R;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.http.WanRequestHelper;
import com.rallabex.sdk.base.impl.HistoryAccountImpl;
import com.rallabex.sdk.base.impl.LoginImpl;
import com.rallabex.sdk.base.impl.VisitorImpl;
import com.rallabex.sdk.base.utils.ToastUtil;

import java.util.List;

public class WanLoginActivity extends Activity {
    /** Set while the screen is open; a message finishes it. */
    public static Handler loginHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wan_login);
        // Any message finishes the activity; posted Runnables run without reaching this callback.
        loginHandler = new Handler(Looper.getMainLooper(), msg -> {
            finish();
            return true;
        });
        EditText account = findViewById(R.id.wan_account);
        EditText password = findViewById(R.id.wan_password);
        List<String> history = HistoryAccountImpl.getInstance().getHistoryAccount(this);
        if (!history.isEmpty()) {
            // Index 0 is the most recently saved account, because saveAccount inserts at the
            // front.
            account.setText(history.get(0));
        }
        findViewById(R.id.wan_login).setOnClickListener(v -> {
            if (TextUtils.isEmpty(account.getText()) || TextUtils.isEmpty(password.getText())) {
                ToastUtil.showShort("请输入账号密码");
                return;
            }
            WanRequestHelper.login(account.getText().toString(), password.getText().toString(), new HttpCallback() {
                @Override
                public void onHttpSuccess(String result) {
                    // The account is saved only after the server accepts the login, using the
                    // field's text at that moment.
                    HistoryAccountImpl.getInstance().saveAccount(account.getText().toString());
                    LoginImpl.getInstance().wanLoginSuccess(result);
                }

                @Override
                public void onHttpError(String errorMsg) {
                    LoginImpl.getInstance().loginFailed(errorMsg);
                }
            });
        });
        // Checked once at creation, so a later setOpenVisitorMode does not change a screen already
        // open.
        if (VisitorImpl.getInstance().isOpenVisitorMode()) {
            View visitor = findViewById(R.id.wan_visitor);
            visitor.setVisibility(View.VISIBLE);
            visitor.setOnClickListener(v -> VisitorImpl.getInstance().visitorLogin());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so callers see null once the screen is gone; they must check before sending to
        // it.
        loginHandler = null;
    }
}
