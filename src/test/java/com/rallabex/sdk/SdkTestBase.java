package com.rallabex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.rallabex.sdk.base.bean.User;
import com.rallabex.sdk.base.callback.InitCallback;
import com.rallabex.sdk.base.callback.UserCallback;
import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.impl.InitImpl;
import com.rallabex.sdk.base.impl.LoginImpl;
import com.rallabex.sdk.ui.activity.WanLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.SdkServer;

/**
 * A game activity against the stand-in server; the callbacks the game hears are kept in events.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements InitCallback, UserCallback {
    protected final List<String> events = new ArrayList<>();
    protected SdkServer server;
    protected Activity game;

    @Before
    public void startServer() throws Exception {
        server = new SdkServer(0);
        Constants.SDK_BASE_URL = server.url();
        InitImpl.getInstance().cleanCache();
        LoginImpl.getInstance().cleanCache();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done, or gives up after five seconds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    /** Presses a button of the dialog shown last. */
    protected static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void init(int versionCode) throws InterruptedException {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InitImpl.getInstance().init(game, Map.of("version_code", versionCode), this);
        await(() -> !events.isEmpty() || ShadowDialog.getLatestDialog() != null);
    }

    protected WanLoginActivity openLogin() {
        LoginImpl.getInstance().login(game, this);
        return Robolectric.buildActivity(WanLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    protected void login(String account, String password) throws InterruptedException {
        WanLoginActivity screen = openLogin();
        ((EditText) screen.findViewById(R.id.wan_account)).setText(account);
        ((EditText) screen.findViewById(R.id.wan_password)).setText(password);
        int before = events.size();
        screen.findViewById(R.id.wan_login).performClick();
        await(() -> events.size() > before);
    }

    @Override
    public void onSuccess() {
        events.add("init");
    }

    @Override
    public void onError(String msg) {
        events.add("initError " + msg);
    }

    @Override
    public void onLoginSuccess(User user) {
        events.add("login " + user.getUid());
    }

    @Override
    public void onLoginError(String msg) {
        events.add("loginError " + msg);
    }

    @Override
    public void onLogout() {
        events.add("logout");
    }
}
