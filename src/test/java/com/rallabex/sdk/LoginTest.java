package com.rallabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallabex.sdk.base.impl.LoginImpl;
import com.rallabex.sdk.base.utils.CommonUtils;
import com.rallabex.sdk.ui.activity.WanLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends SdkTestBase {

    private ViewGroup content() {
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void loginShowsLogoAndStoresToken() throws Exception {
        login("alice", "secret");
        assertEquals(List.of("login 1000"), events);
        assertTrue(LoginImpl.getInstance().getUserToken().startsWith("r"));
        assertTrue(content().getChildAt(0) instanceof ImageView);
        await(() -> CommonUtils.getAvatarFile().length() > 0);
    }

    @Test
    public void logoutRemovesLogoAndClearsTokens() throws Exception {
        login("alice", "secret");
        LoginImpl.getInstance().logout();
        assertEquals(List.of("login 1000", "logout"), events);
        assertEquals(0, content().getChildCount());
        assertEquals("", LoginImpl.getInstance().getUserToken());
        assertEquals("", LoginImpl.getInstance().getUserInfoToken());
    }

    @Test
    public void wrongPasswordIsRefusedAndEmptyPasswordSendsNothing() throws Exception {
        login("alice", "secret");
        LoginImpl.getInstance().logout();
        login("alice", "wrong");
        assertEquals("loginError 密码错误", events.get(2));
        assertEquals("", LoginImpl.getInstance().getUserToken());
        int requests = server.requests;
        WanLoginActivity screen = openLogin();
        assertEquals("alice", ((TextView) screen.findViewById(R.id.wan_account)).getText().toString());
        screen.findViewById(R.id.wan_login).performClick();
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.requests);
    }
}
