/*
 * Robolectric tests that drive the SDK's init, login, real-name, visitor and pay flows from a
 * plain game activity against the local HTTP server set up by SdkTestBase. They check the
 * callbacks recorded in events, the latest dialog or toast, and the server's request count. Timed
 * behaviour such as the trial hour is reached by moving the main looper's clock forward with
 * idleMinutes. Results that come back from background requests are picked up by polling with
 * await.
 */
package com.rallabex.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.impl.InitImpl;
import com.rallabex.sdk.base.impl.LoginImpl;
import com.rallabex.sdk.base.impl.PayImpl;
import com.rallabex.sdk.base.utils.CommonUtils;
import com.rallabex.sdk.ui.activity.WanInitActivity;
import com.rallabex.sdk.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

public class SdkTest extends SdkTestBase {
    /**
     * The server reads characters 6 to 13 of an 18-character number as a birth date, and these
     * digits make the holder a minor.
     */
    private static final String MINOR = "110101201001011234";

    /**
     * Runs every main-looper message that falls due within the span, so the SDK's delayed checks
     * fire without waiting in real time.
     */
    private static void idleMinutes(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    @Test
    public void initAsksForPermissionsThenSucceeds() throws Exception {
        // Permissions are not granted here, unlike init(), so the SDK starts its permission
        // activity; that activity is built from the intent the game recorded.
        InitImpl.getInstance().init(game, Map.of("version_code", 3), this);
        WanInitActivity asking = Robolectric.buildActivity(WanInitActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Empty arrays stand for the permission answer, and init is expected to go on from there.
        asking.onRequestPermissionsResult(0, new String[0], new int[0]);
        await(() -> !events.isEmpty());
        assertEquals(List.of("init"), events);
        assertTrue(InitImpl.getInstance().isInit() && asking.isFinishing());
        // The notice text from the server's init reply shows up as the latest dialog.
        assertEquals("欢迎", dialogMessage());
    }

    @Test
    public void optionalUpdateGoesOnAfterCancelAndForcedOffersNone() throws Exception {
        // The server maps a version code below 2 to update 2 and one below 3 to update 1. Version
        // 1 gets the forced prompt, and version 2 gets the optional one.
        init(1);
        UpdateDialog forced = (UpdateDialog) ShadowDialog.getLatestDialog();
        // AlertDialog hides a button that was never given text, so a forced prompt has no visible
        // cancel.
        assertEquals(View.GONE, forced.getButton(BUTTON_NEGATIVE).getVisibility());
        init(2);
        // While the optional prompt is open, no init callback has arrived yet.
        assertTrue(events.isEmpty());
        press(BUTTON_NEGATIVE);
        assertEquals(List.of("init"), events);
    }

    @Test
    public void wrongChannelKeyOrEmptyChannelIsAnError() throws Exception {
        // The server accepts only its own key and answers 403 with the text that init reports as
        // its error.
        Constants.SDK_CHANNEL_KEY = "wrong";
        init(3);
        // With an empty channel id, init fails before it sends anything, which is why the server
        // counts only the one earlier request.
        Constants.SDK_CHANNEL_ID = "";
        InitImpl.getInstance().init(game, Map.of("version_code", 3), this);
        assertEquals(List.of("initError channel key refused", "initError meta-data parameter configuration error"), events);
        assertEquals(1, server.requests);
    }

    @Test
    public void loginShowsLogoStoresTokenLogoutClearsAndWrongPasswordIsRefused() throws Exception {
        login("alice", "secret");
        assertEquals(List.of("login 1000"), events);
        // The server sets remember_token to the UUID token prefixed with r. A UUID never starts
        // with r, so the prefix shows which of the two values getUserToken holds.
        assertTrue(LoginImpl.getInstance().getUserToken().startsWith("r"));
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        await(() -> CommonUtils.getAvatarFile().length() > 0);
        LoginImpl.getInstance().logout();
        assertEquals(List.of("login 1000", "logout"), events);
        assertEquals(0, content.getChildCount());
        // Concatenating the two tokens gives an empty string only when both are empty strings; a
        // null would show up as "null".
        assertEquals("", LoginImpl.getInstance().getUserToken() + LoginImpl.getInstance().getUserInfoToken());
        login("alice", "wrong");
        // Index 2 follows the login and logout events; alice already exists, so the server answers
        // 403 for the wrong password.
        assertEquals("loginError 密码错误", events.get(2));
        assertEquals("", LoginImpl.getInstance().getUserToken());
    }

    /** A user who is not real-named plays the trial hour out, then sends the form shown. */
    private AlertDialog realNameAfterTrial(String idNumber) throws Exception {
        login("alice", "secret");
        idleMinutes(60);
        return fillRealNameForm(idNumber);
    }

    @Test
    public void minorIsForcedOfflineAfterTrialHour() throws Exception {
        AlertDialog form = realNameAfterTrial(MINOR);
        // With identifyAsk at its default of 3, the form comes without a cancel button.
        assertEquals(View.GONE, form.getButton(BUTTON_NEGATIVE).getVisibility());
        await(() -> dialogMessage().equals("未成年人限时游戏"));
        // Five more minutes are enough for the SDK's next status request, which the server answers
        // with force_offline for an age under 18.
        idleMinutes(5);
        await(() -> dialogMessage().equals("请下线"));
        press(BUTTON_POSITIVE);
        assertEquals("logout", events.get(events.size() - 1));
    }

    @Test
    public void invalidIdIsRefusedThenAdultPlaysOnWithoutReports() throws Exception {
        // The server refuses "123" because its length is not 18, and it answers 400 with the toast
        // text.
        AlertDialog form = realNameAfterTrial("123");
        await(() -> "身份证号无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
        int requests = server.requests;
        fillRealNameForm("110101199001011234");
        // The accepted form causes exactly two requests.
        await(() -> server.requests == requests + 2);
        // The sleeps give background threads time to send anything else, so an unchanged count
        // shows that an adult triggers no further requests.
        Thread.sleep(200);
        idleMinutes(10);
        Thread.sleep(200);
        assertEquals(requests + 2, server.requests);
        // ShadowDialog still returns the dismissed form as the latest dialog, so its prompt here
        // shows that no other dialog opened after it.
        assertTrue(!form.isShowing() && dialogMessage().equals("请完成实名认证"));
    }

    @Test
    public void optionalRealNameCanBeCancelled() throws Exception {
        // Value 2 makes the server offer real-name rather than force it, so the form gets a cancel
        // button.
        server.identifyAsk = 2;
        login("alice", "secret");
        idleMinutes(60);
        press(BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void visitorPlays(int minutes) throws Exception {
        int before = events.size();
        openLogin().findViewById(R.id.wan_visitor).performClick();
        await(() -> events.size() > before);
        idleMinutes(minutes);
    }

    @Test
    public void minorVisitorIsLoggedOutAfterTrialHour() throws Exception {
        // The visitor button depends on is_visitor_mode in the init reply, so init has to run
        // first.
        init(3);
        visitorPlays(60);
        fillRealNameForm(MINOR);
        await(() -> events.contains("logout"));
        assertEquals("防沉迷限制,无法继续游戏！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorMinutesOfTheUidCarryOver() throws Exception {
        init(3);
        visitorPlays(30);
        assertNotEquals("请完成实名认证", dialogMessage());
        LoginImpl.getInstance().logout();
        visitorPlays(30);
        assertEquals("请完成实名认证", dialogMessage());
        // Events read init, login, logout, login. The server reuses a uid only when the same
        // visitor_account comes back, so equal entries show the SDK sent the account again, and
        // the two 30-minute spans add up to the trial hour.
        assertEquals(events.get(1), events.get(3));
    }

    @Test
    public void noVisitorButtonWhenModeIsOff() throws Exception {
        // With this flag off, the init reply sends is_visitor_mode "0".
        server.visitorMode = false;
        init(3);
        assertEquals(View.GONE, openLogin().findViewById(R.id.wan_visitor).getVisibility());
    }

    @Test
    public void confirmedOrderIsShownUnpaidAndCancelOpensNothing() throws Exception {
        Map<String, Object> order = Map.of("product_name", "金币", "amount", 6, "cp_order_id", "G1");
        login("alice", "secret");
        PayImpl.getInstance().pay(game, order);
        // Cancelling the confirmation must start no pay activity.
        press(BUTTON_NEGATIVE);
        assertNull(shadowOf(game).getNextStartedActivity());
        PayImpl.getInstance().pay(game, order);
        press(BUTTON_POSITIVE);
        // The server numbers orders from 1 and never marks one paid, so the first order reads W1:
        // unpaid.
        assertEquals("金币 ￥6\nW1: unpaid", payScreen());
    }
}
