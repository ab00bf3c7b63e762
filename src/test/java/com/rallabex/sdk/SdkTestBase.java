/*
 * Shared Robolectric fixture. Before each test it starts a local HTTP server on a free port,
 * points the SDK's base URL at it, cleans the SDK singletons' caches and creates a fresh game
 * activity. The fixture is itself the init and user callback, and it appends each callback to
 * events as a short string. Helpers open the SDK's screens by building activities from the intents
 * the game started, then fill in and click views. await lets replies that arrive in the background
 * reach the main looper.
 */
package com.rallabex.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.rallabex.sdk.base.bean.User;
import com.rallabex.sdk.base.callback.InitCallback;
import com.rallabex.sdk.base.callback.UserCallback;
import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.impl.InitImpl;
import com.rallabex.sdk.base.impl.LoginImpl;
import com.rallabex.sdk.ui.activity.WanLoginActivity;
import com.rallabex.sdk.ui.activity.WanPayActivity;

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

/** A game activity against the stand-in server; events are the callbacks it hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements InitCallback, UserCallback {
    /**
     * Holds entries such as init, initError msg, login uid, loginError msg and logout, in arrival
     * order; tests compare them by index.
     */
    protected final List<String> events = new ArrayList<>();
    protected SdkServer server;
    protected Activity game;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() then reports the actual one.
        server = new SdkServer(0);
        Constants.SDK_BASE_URL = server.url();
        // getInstance returns objects that outlive a single test, so their caches are cleaned
        // before each test.
        InitImpl.getInstance().cleanCache();
        LoginImpl.getInstance().cleanCache();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done, five seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing; the caller's
        // next assertion reports a timeout. Each round runs what background work has posted to the
        // main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static String dialogMessage() {
        // The cast fails if the latest dialog is not an AlertDialog, and a null message becomes
        // the string "null".
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    protected static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs what the click posted, so the caller can assert straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills in a fixed non-empty name because the server refuses an empty one. It does not idle,
     * so callers await the outcome.
     */
    protected static AlertDialog fillRealNameForm(String idNumber) {
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.wan_real_name)).setText("张三");
        ((TextView) form.findViewById(R.id.wan_id_number)).setText(idNumber);
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return form;
    }

    protected void init(int versionCode) throws InterruptedException {
        // Granting these up front lets init go on without the permission activity that
        // initAsksForPermissionsThenSucceeds handles.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The wait also ends when a new dialog replaces this one. For example, version 1 brings a
        // forced prompt and no callback.
        Dialog shown = ShadowDialog.getLatestDialog();
        InitImpl.getInstance().init(game, Map.of("version_code", versionCode), this);
        await(() -> !events.isEmpty() || ShadowDialog.getLatestDialog() != shown);
    }

    protected WanLoginActivity openLogin() {
        LoginImpl.getInstance().login(game, this);
        // Robolectric only records started intents, so the login screen is built from the one that
        // login() started.
        return Robolectric.buildActivity(WanLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    protected void login(String account, String password) throws InterruptedException {
        WanLoginActivity screen = openLogin();
        ((TextView) screen.findViewById(R.id.wan_account)).setText(account);
        ((TextView) screen.findViewById(R.id.wan_password)).setText(password);
        int before = events.size();
        screen.findViewById(R.id.wan_login).performClick();
        // The wait ends on any new callback, success or error.
        await(() -> events.size() > before);
    }

    /** The pay screen started, once it shows the answer. */
    protected String payScreen() throws InterruptedException {
        TextView info = Robolectric.buildActivity(WanPayActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get().findViewById(R.id.wan_pay_info);
        // The info text gains a second line only once the pay answer has arrived.
        await(() -> info.getText().toString().contains("\n"));
        return info.getText().toString();
    }

    private void record(String event) {
        System.out.println("callback: " + event);
        events.add(event);
    }

    @Override
    public void onSuccess() {
        record("init");
    }

    @Override
    public void onError(String msg) {
        record("initError " + msg);
    }

    @Override
    public void onLoginSuccess(User user) {
        record("login " + user.getUid());
    }

    @Override
    public void onLoginError(String msg) {
        record("loginError " + msg);
    }

    @Override
    public void onLogout() {
        record("logout");
    }
}
