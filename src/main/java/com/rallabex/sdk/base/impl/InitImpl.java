/*
 * Lazily created singleton that runs SDK start-up. init stores the activity, parameters and
 * callback, checks the channel id and key, then either opens the permission activity or goes
 * straight to initStart. initStart sends the init request and, from the JSON reply, sets visitor
 * mode and shows the notice dialog; when an update is flagged it also shows an update dialog.
 * Success ends in initSuccess, either at once or when that dialog's cancel is clicked, and
 * failures go to initError. Both set the static hasInit flag and call the stored callback, so init
 * must have stored that callback first.
 */
package com.rallabex.sdk.base.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.rallabex.sdk.base.bean.InitParam;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.callback.InitCallback;
import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.http.WanRequestHelper;
import com.rallabex.sdk.base.manager.DialogManager;
import com.rallabex.sdk.base.othersdk.UCHelper;
import com.rallabex.sdk.base.permission.PermissionHelper;
import com.rallabex.sdk.base.utils.JsonUtils;
import com.rallabex.sdk.base.utils.LogUtil;
import com.rallabex.sdk.ui.activity.WanInitActivity;
import com.rallabex.sdk.ui.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.Map;

public class InitImpl {
    private static InitImpl instance;

    private InitCallback initCallback;
    private Activity context;

    private InitParam initParam;

    private Map<String, Object> params;

    /**
     * Static, so it is not reset by cleanCache, which drops only the instance reference.
     */
    private static boolean hasInit = false;

    private InitImpl() {
    }

    public static InitImpl getInstance() {
        if (instance == null) {
            synchronized (InitImpl.class) {
                if (instance == null) {
                    instance = new InitImpl();
                }
            }
        }
        return instance;
    }

    public boolean isInit() {
        // True only after initSuccess has run and while the singleton has not been cleared by
        // cleanCache.
        return instance != null && hasInit;
    }

    public InitParam getInitParam() {
        return this.initParam;
    }

    /**
     * 初始化
     *
     * @param activity     activity
     * @param params       参数
     * @param initCallback 回调
     */
    public void init(Activity activity, Map<String, Object> params, InitCallback initCallback) {
        // Stored before any check because initStart and both result methods read these fields
        // later.
        this.initCallback = initCallback;
        this.params = params;
        this.context = activity;

        //正常初始化start
        String channelId = Constants.SDK_CHANNEL_ID;
        String channelKey = Constants.SDK_CHANNEL_KEY;
        LogUtil.i("channelId :" + channelId);
        LogUtil.i("channelKey :" + channelKey);

        // A missing channel id or key fails at once, before any permission check or request.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelKey)) {
            initError("meta-data parameter configuration error");
            return;
        }

        //判断权限
        ArrayList<String> permissionList = new ArrayList<>();
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionHelper.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // When either permission is missing, init stops here and starts WanInitActivity instead of
        // calling initStart, and this method reports no result on that path.
        if (permissionList.size() > 0) {
            LogUtil.i("no permission, activity");
            activity.startActivity(new Intent(activity, WanInitActivity.class));
        } else {
            LogUtil.i("has permission..");
            //开始初始化
            initStart();
        }

    }

    /**
     * 开始初始化
     */
    public void initStart() {
        LogUtil.i("start init");
        UCHelper.onLaunchApp();
        HistoryAccountImpl.getInstance().getHistoryAccount(context);

        // History accounts are loaded before the request is sent, and the callback below runs only
        // when the server replies.
        WanRequestHelper.init(context, params, new HttpCallback() {
            @Override
            public void onHttpSuccess(String result) {
                // Replaced on each successful reply, so getInitParam returns null until the first
                // reply arrives.
                initParam = JsonUtils.jsonToClass(result, InitParam.class);


                //是否开启防沉迷
                Boolean isAnit = JsonUtils.getStringValue(result, "is_anti").equals("abc");
                //是否开启游客模式
                Boolean isVisitorMode = initParam.getIs_visitor_mode().equals("abc");
                //是否强制阅读用户协议
                Boolean isForceRead = JsonUtils.getStringValue(result, "force_read").equals("1");

                LogUtil.i("是否开启防沉迷：" + isAnit);
                LogUtil.i("是否开启游客模式：" + isVisitorMode);
                LogUtil.i("是否强制阅读用户协议：" + isForceRead);

                //设置游客模式开关
                VisitorImpl.getInstance().setOpenVisitorMode(isVisitorMode);
                //更新游戏
                int forceUpdateStatus = initParam.getUpdate();
                // Example: update 2 makes isForceUpdate true and opens a dialog with force set;
                // update 0 matches neither flag and takes the else branch straight to initSuccess.
                Boolean isForceUpdate = forceUpdateStatus == 2;//强制更新
                Boolean hasUpdate = forceUpdateStatus == 1;//更新
                if (isForceUpdate || hasUpdate) {
                    LogUtil.i("has update version, show update.");
                    //添加更新逻辑
                    String downUrl = initParam.update_url;
                    String message = initParam.getUpdate_notice();
                    UpdateDialog updateDialog = new UpdateDialog(context, downUrl, message, isForceUpdate);
                    // On this branch only the cancel listener calls initSuccess, so the init
                    // callback waits for that click.
                    updateDialog.setOnCancelClickListener(new UpdateDialog.OnCancelClickListener() {
                        @Override
                        public void cancelClick() {
                            initSuccess();
                        }
                    });
                    // Shows the notice dialog from the raw reply, then the update dialog over it.
                    DialogManager.getInstance().showNoticeDialog(context, result);
                    updateDialog.show();

                } else {
                    // Without an update, the notice dialog is shown and success is reported
                    // immediately in the same callback.
                    DialogManager.getInstance().showNoticeDialog(context, result);

                    initSuccess();
                }
            }

            @Override
            public void onHttpError(String errorMsg) {
                // Network or server errors are passed on unchanged as the error text.
                initError(errorMsg);
            }
        });

    }

    /**
     * 初始化失败回调
     *
     * @param data msg
     */
    public void initError(String data) {
        LogUtil.i("init error: " + data);
        // Also clears a flag left by an earlier success, so a later failed init makes isInit false
        // again.
        hasInit = false;
        initCallback.onError(data);
    }

    /**
     * 初始化成功
     */
    private void initSuccess() {
        LogUtil.i("init success");
        hasInit = true;
        initCallback.onSuccess();
    }


    /**
     * 清除缓存
     */
    public void cleanCache() {
        // Only the singleton reference is dropped; the static hasInit flag keeps its value for the
        // next instance.
        instance = null;
    }
}
