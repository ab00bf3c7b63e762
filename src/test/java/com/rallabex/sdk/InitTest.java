package com.rallabex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.rallabex.sdk.base.config.Constants;
import com.rallabex.sdk.base.impl.InitImpl;
import com.rallabex.sdk.ui.activity.WanInitActivity;
import com.rallabex.sdk.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class InitTest extends SdkTestBase {

    @Test
    public void initAsksForPermissionsThenSucceeds() throws Exception {
        InitImpl.getInstance().init(game, Map.of("version_code", 3), this);
        WanInitActivity asking = Robolectric.buildActivity(WanInitActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        asking.onRequestPermissionsResult(0, new String[0], new int[0]);
        await(() -> !events.isEmpty());
        assertEquals(List.of("init"), events);
        assertTrue(InitImpl.getInstance().isInit());
        assertTrue(asking.isFinishing());
        assertEquals("欢迎", dialogMessage());
    }

    @Test
    public void optionalUpdateGoesOnAfterCancel() throws Exception {
        init(2);
        assertTrue(events.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("init"), events);
    }

    @Test
    public void forcedUpdateOffersNoCancel() throws Exception {
        init(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        View cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cancel == null || cancel.getVisibility() != View.VISIBLE);
        assertTrue(events.isEmpty());
    }

    @Test
    public void wrongChannelKeyIsAnError() throws Exception {
        Constants.SDK_CHANNEL_KEY = "wrong";
        init(3);
        assertEquals(List.of("initError channel key refused"), events);
    }

    @Test
    public void emptyChannelValueFailsWithoutRequest() throws Exception {
        Constants.SDK_CHANNEL_ID = "";
        InitImpl.getInstance().init(game, Map.of("version_code", 3), this);
        assertEquals(List.of("initError meta-data parameter configuration error"), events);
        assertEquals(0, server.requests);
    }
}
