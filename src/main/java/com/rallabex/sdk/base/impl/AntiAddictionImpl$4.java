/*
 * Callback for the periodic login-status report. On a successful reply it parses the JSON into an
 * AntiParam. When the force-offline field equals the fixed marker value, it shows the offline tips
 * from the same reply on the stored activity. Errors are only logged.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;

import com.rallabex.sdk.base.bean.AntiParam;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.utils.JsonUtils;
import com.rallabex.sdk.base.utils.LogUtil;

class AntiAddictionImpl$4 extends HttpCallback {

    final AntiAddictionImpl antiAddictionImpl;

    final Activity activity;

    AntiAddictionImpl$4(AntiAddictionImpl antiAddictionImpl, Activity activity) {
        this.antiAddictionImpl = antiAddictionImpl;
        this.activity = activity;
    }

    @Override
    public void onHttpSuccess(String result) {
        // The reply is parsed again for the tips text. Any force_offline value other than the
        // marker leaves the session running.
        if (JsonUtils.jsonToClass(result, AntiParam.class).getForce_offline().equals("abc")) {
            String tips = JsonUtils.jsonToClass(result, AntiParam.class).getTips_offline();
            this.antiAddictionImpl.showOfflineTips(this.activity, tips);
        }
    }

    @Override
    public void onHttpError(String errorMsg) {
        LogUtil.i("定时上报用户登录状态出错updateUserStatus" + errorMsg);
    }
}
