/*
 * pay stores the game's order map and shows a TipsDialog with its product name and amount.
 * WanPayActivity later reads the same map through getOrder and sends it.
 */
package com.rallabex.sdk.base.impl;

import android.app.Activity;

import com.rallabex.sdk.ui.dialog.TipsDialog;

import java.util.Map;

/** The game's order: product_name, amount, cp_order_id. */
public class PayImpl {
    private static final PayImpl instance = new PayImpl();
    private Map<String, Object> order;

    public static PayImpl getInstance() {
        return instance;
    }

    public void pay(Activity activity, Map<String, Object> params) {
        // Stored by reference, replacing any earlier order; getOrder returns null until the first
        // pay.
        order = params;
        TipsDialog.getInstance(activity, "支付 " + params.get("product_name") + " ￥" + params.get("amount"),
                new PayImpl$1(this, activity));
    }

    public Map<String, Object> getOrder() {
        return order;
    }
}
