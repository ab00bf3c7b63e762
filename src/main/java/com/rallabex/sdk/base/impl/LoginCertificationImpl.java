/*
 * Singleton that turns the server's certificate reply into a LoginCertificateCallback outcome.
 * enterGameSucc runs on HTTP 200 and the body is ignored; enterGameFail gets the error text
 * otherwise.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;

import com.rallabex.sdk.base.bean.LoginParam;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.callback.LoginCertificateCallback;
import com.rallabex.sdk.base.http.WanRequestHelper;

public class LoginCertificationImpl {
    private static final LoginCertificationImpl instance = new LoginCertificationImpl();

    public static LoginCertificationImpl getInstance() {
        return instance;
    }

    /**
     * The request adds no fields of its own, so the server sees only the channel and token fields
     * that post adds.
     */
    public void loginCertificate(Activity activity, LoginParam user, LoginCertificateCallback callback) {
        WanRequestHelper.certificate(new HttpCallback() {
            @Override
            public void onHttpSuccess(String result) {
                callback.enterGameSucc();
            }

            @Override
            public void onHttpError(String errorMsg) {
                callback.enterGameFail(errorMsg);
            }
        });
    }
}
