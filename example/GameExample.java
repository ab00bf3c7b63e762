package com.rallabex.sdk;

import static android.content.DialogInterface.BUTTON_POSITIVE;

import com.rallabex.sdk.base.impl.LoginImpl;
import com.rallabex.sdk.base.impl.PayImpl;

import org.junit.Test;

import java.util.Map;

/** The game's part: init, login, pay, logout, printing what it reaches. Not a test. */
public class GameExample extends SdkTestBase {

    @Test
    public void play() throws Exception {
        // The order map must hold no null key or value, since Map.of rejects nulls.
        init(3);
        login("player", "secret");
        // amount is boxed to Integer 6; both the dialog and the pay request send it as the text 6.
        PayImpl.getInstance().pay(game, Map.of("product_name", "金币", "amount", 6, "cp_order_id", "G1"));
        System.out.println("pay dialog: " + dialogMessage());
        press(BUTTON_POSITIVE);
        System.out.println("pay screen: " + payScreen());
        LoginImpl.getInstance().logout();
    }
}
