/*
 * Lazily created singleton that holds the login session. login starts WanLoginActivity unless a
 * login is already pending. wanLoginSuccess parses the account JSON, records it and asks login
 * certification to enter the game, which ends in setLoginSuccess or loginFailed. Tokens, user id
 * and login type are kept through SpUtil, while isLoading, hasLogin, the real-name flag and the
 * parsed user info live on the instance. After success it creates the float view and, for users
 * not yet real-named, starts a play timer whose end may ask for real-name verification; logout
 * clears the timers, tokens and flags and reports onLogout.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;
import android.content.Intent;

import com.rallabex.sdk.base.bean.LoginParam;
import com.rallabex.sdk.base.bean.User;
import com.rallabex.sdk.base.callback.AntiCallback;
import com.rallabex.sdk.base.callback.DialogClickCallBack;
import com.rallabex.sdk.base.callback.EnjoyGameEndCallback;
import com.rallabex.sdk.base.callback.LoginCertificateCallback;
import com.rallabex.sdk.base.callback.RealNameCallback;
import com.rallabex.sdk.base.callback.TimingReportCallback;
import com.rallabex.sdk.base.callback.UserCallback;
import com.rallabex.sdk.base.floatview.FloatManager;
import com.rallabex.sdk.base.manager.DialogManager;
import com.rallabex.sdk.base.manager.TimerManager;
import com.rallabex.sdk.base.othersdk.EventCountUtil;
import com.rallabex.sdk.base.utils.CommonUtils;
import com.rallabex.sdk.base.utils.JsonUtils;
import com.rallabex.sdk.base.utils.LogUtil;
import com.rallabex.sdk.base.utils.SpUtil;
import com.rallabex.sdk.base.utils.ToastUtil;
import com.rallabex.sdk.ui.activity.WanLoginActivity;
import com.rallabex.sdk.ui.dialog.TipsDialog;

public class LoginImpl {
    private static LoginImpl instance;
    private UserCallback loginCallback;
    private Activity activity;
    /**
     * Set by login and cleared only by setLoginSuccess, loginFailed and logoutSuccess; while it is
     * true, further login calls return without opening the login screen.
     */
    private boolean isLoading = false;
    private boolean hasLogin = false;

    /**
     * Parsed from the account JSON in wanLoginSuccess and null before the first login; the
     * real-name and play-timer logic read it.
     */
    private LoginParam userInfo;

    private boolean isRealName = false;

    private LoginImpl() {

    }

    public static LoginImpl getInstance() {
        if (instance == null) {
            synchronized (LoginImpl.class) {
                if (instance == null) {
                    instance = new LoginImpl();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isLogin() {
        return instance != null && hasLogin;
    }

    public void setLoginStatus(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }


    public void setVisitorAccount(String visitor_account) {
        // userInfo must already be set, as wanLoginSuccess does, before this is called.
        this.userInfo.setVisitor_account(visitor_account);
    }

    public LoginParam getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(LoginParam loginParam) {
        this.userInfo = loginParam;
    }


    /**
     * 获取实名标记
     * * @return true-已实名
     */
    public boolean isRealName() {
        //游戏内统计用户是否实名
        if (isRealName) {
            return true;
        }
        //user_info中，也可以查询用户是否实名
        return userInfo != null && userInfo.getIdentify_status() == 1;
    }

    /**
     * 实名接口
     *
     * @param isRealName t or f
     */
    public void setRealName(boolean isRealName) {
        LogUtil.i("set real-name status: " + isRealName);
        this.isRealName = isRealName;
    }


    /**
     * 登录
     */
    public void login(Activity activity, UserCallback loginCallback) {
        // Callback and activity are replaced even when a login is already pending, so that login
        // reports to the newest caller.
        this.loginCallback = loginCallback;
        this.activity = activity;
        if (isLoading) {
            LogUtil.i("is loading return");
            return;
        }
        isLoading = true;
        startLogin(activity);
    }

    /**
     * 开始登录
     *
     * @param activity 上下文
     */
    private void startLogin(Activity activity) {
        LogUtil.i("start login");
        activity.startActivity(new Intent(activity, WanLoginActivity.class));
    }

    /**
     * 退出登陆
     */
    public void logout() {
        logoutSuccess();
    }


    public String getUserInfoToken() {
        // Tokens live in SpUtil storage, so they outlast this instance and cleanCache; the empty
        // default is returned when none is stored.
        return (String) SpUtil.get("user_info_token", "");
    }

    public void setUserInfoToken(String token) {
        SpUtil.put("user_info_token", token);
    }


    public String getUserToken() {
        return (String) SpUtil.get("token", "");
    }

    public void setUserToken(String token) {
        SpUtil.put("token", token);
    }


    public int getLoginType() {
        // Returns -1 when no login type has been saved yet.
        return (int) SpUtil.get("loginType", -1);
    }

    /**
     * 设置登录类型方式
     *
     * @param loginType 登陆方式
     */
    private void setLoginType(int loginType) {

        SpUtil.put("loginType", loginType);
    }

    /**
     * 设置token失效回调
     */
    public void setTokenInVail() {
        ToastUtil.showLong("登录失效，请重新登录");
        // The stored token is cleared before logout, which clears it again together with the
        // user-info token.
        setUserToken(null);
        this.logout();
    }

    public void wanLoginSuccess(String originalData) {
        // The login screen is closed first, so it is closed even when parsing below fails.
        closeLoginActivity();//关闭loginActivity

        userInfo = JsonUtils.jsonToClass(originalData, LoginParam.class);

        if (userInfo == null) {
            loginFailed("获取用户相关信息为null");
            return;
        }

        // New users are counted as a registration and others as a login, before certification
        // starts.
        if (userInfo.getIs_new_user() == 1) {
            EventCountUtil.register(userInfo);
        } else {
            EventCountUtil.login(userInfo);
        }

        // The user-info token is saved here, while the remember token is saved only after
        // certification succeeds, in setLoginSuccess.
        setUserInfoToken(userInfo.getToken());
        //平常登陆成功后的操作
        TimerManager.getInstance().destroyTimer();
        //请求游戏登陆接口
        LoginCertificationImpl.getInstance().loginCertificate(activity, userInfo, new LoginCertificateCallback() {
            @Override
            public void enterGameSucc() {
                setLoginSuccess();
            }

            @Override
            public void enterGameFail(String msg) {
                loginFailed(msg);
            }
        });
        // The notice dialog is shown straight away, without waiting for certification to answer.
        DialogManager.getInstance().showNoticeDialog(activity, originalData);

    }

    /**
     * 设置登陆成功
     */
    private void setLoginSuccess() {
        // The remember token becomes the stored login token only here, after entering the game
        // succeeded.
        String token = userInfo.getRemember_token();
        setUserToken(token);
        SpUtil.setUserId(String.valueOf(userInfo.getUserid()));

        //缓存loginType
        setLoginType(userInfo.getLogin_type());

        //下载缓存用户头像
        String userAvatar = userInfo.getAvatar();
        CommonUtils.downloadUserAvatar(userAvatar);



        // Flags change before the game callback, so isLogin already returns true when
        // onLoginSuccess runs.
        isLoading = false;
        hasLogin = true;

        //登录成功后，创建浮标
        FloatManager.createLogoFloatView(activity);

        //登录成功后，防沉迷+实名逻辑处理
        startEnjoyTimer();


        // The game receives only sign, timestamp and user id, not the full LoginParam.
        User user = new User();
        user.setSign(userInfo.getSign());
        user.setTstamp(userInfo.getTstamp());
        user.setUid(userInfo.getUserid());

        loginCallback.onLoginSuccess(user);
    }


    /**
     * 防沉迷一小时定时器
     * 1.登录成功后判断是否未实名
     */
    public void startEnjoyTimer() {

        // Real-named users get no play timer; others start one keyed by the stored user id, whose
        // end calls enjoyEndRealName.
        if (!isRealName()) {
            TimerManager.getInstance().startAntiTimer(activity, SpUtil.getUserId(), new EnjoyGameEndCallback() {
                @Override
                public void enjoyGameEndCallback() {
                    LogUtil.i("体验游戏一小时结束");

                    enjoyEndRealName();
                }
            });
        }


    }

    /**
     * 体验游戏结束，弹实名认证
     * 1.不管用户是否实名，取消的话都停止定时器
     */
    private void enjoyEndRealName() {
        //判断为是否为强制实名
        boolean isRealName = userInfo.getIdentify_status() == 1;
        // Example: identify_ask 3 shows a forced real-name dialog and 2 an optional one; any other
        // value shows none.
        boolean isForceRealName = userInfo.getIdentify_ask() == 3;
        boolean isSelectRealName = userInfo.getIdentify_ask() == 2;
        boolean isShowRealNameDialog = isSelectRealName || isForceRealName;


        // The dialog depends only on identify_status; the session flag from setRealName is not
        // checked here.
        if (!isRealName && isShowRealNameDialog) {
            LogUtil.i("实名弹窗");
            DialogManager.getInstance().enjoyGameVoer(activity, isForceRealName, new RealNameCallback() {
                @Override
                public void realNameSucc() {
                    getUserAnitInfo();
                }

                @Override
                public void realNameCancel() {
                    LogUtil.i("用户取消实名，不作处理");
                }
            });
        }

        TimerManager.getInstance().destroyTimer();
    }

    /**
     * 请求用户防沉迷相关信息接口
     */
    public void getUserAnitInfo() {
        AntiAddictionImpl.getInstance().getUserAnitInfo(activity, new AntiCallback() {
            @Override
            public void onSuccess(boolean isAgeTip, boolean isTimer, String noticeMsg) {

                // isTimer starts the periodic status report, which calls updateUserStatus on each
                // tick.
                if (isTimer) {//开启定时器
                    antiTimerStart();
                }

                if (!isAgeTip) {//不可进入游戏时弹窗提示
                    // Confirming this tips dialog logs the user out.
                    TipsDialog.getInstance(activity, noticeMsg, new DialogClickCallBack() {
                        @Override
                        public void onOk() {
                            logout();
                        }
                    });
                }
            }

            @Override
            public void onError(String msg) {
                LogUtil.i("请求账号是否成年出错" + msg);
            }
        });
    }

    /**
     * 启动上传登陆状态定时器
     */
    public void antiTimerStart() {
        TimerManager.getInstance().startTimingReport(new TimingReportCallback() {
            @Override
            public void timingReportCallback() {
                AntiAddictionImpl.getInstance().updateUserStatus(activity);
            }
        });
    }

    /**
     * 实名成功
     */
    public void accountRealNameSucc() {
        LogUtil.i("H5实名认证成功");

        // The play timer is destroyed before getUserAnitInfo, whose reply may start the
        // status-report timer.
        setRealName(true);
        TimerManager.getInstance().destroyTimer();
        getUserAnitInfo();//实名成功后再请求一次用户信息用于启动计时

        FloatManager.refreshFloatView();


        // Resets the visitor account to "0"; this needs userInfo to be set.
        this.setVisitorAccount("0");
    }


    /**
     * 登录失败  结束该次登录
     */
    public void loginFailed(String msg) {
        // Both flags are reset so a new login call is accepted, and the error reaches the game
        // only if a callback was registered.
        isLoading = false;
        hasLogin = false;
        closeLoginActivity();//关闭loginActivity

        if (loginCallback != null) {
            loginCallback.onLoginError( msg);
        }
    }

    /**
     * 登出成功
     */
    private void logoutSuccess() {

        // Tears down what setLoginSuccess set up, but userInfo is kept, so isRealName can still
        // read its identify_status until the next login.
        TimerManager.getInstance().destroyTimer();

        setRealName(false);
        EventCountUtil.logout();

        //移除浮标
        FloatManager.removeLogoFloatView();

        closeLoginActivity();//关闭loginActivity

        setUserToken(null);
        setUserInfoToken(null);

        isLoading = false;
        hasLogin = false;

        if (loginCallback != null) {
            LogUtil.i("退出登录回调");
            loginCallback.onLogout();
        }
    }

    /**
     * 关闭loginActivity
     */
    private void closeLoginActivity() {
        // The close request is sent as message 0, and only when the static handler exists.
        if (WanLoginActivity.loginHandler != null) {
            WanLoginActivity.loginHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 清除缓存
     */
    public void cleanCache() {
        // Drops only the reference; stored tokens, user id and login type stay in SpUtil.
        instance = null;
    }
}
