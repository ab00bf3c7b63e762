/*
 * Shows the order from PayImpl.getOrder and sends it to the pay path at once. The reply's order_id
 * and status, or the error text, are then appended below the product line.
 */
package com.rallabex.sdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.rallabex.sdk.R;
import com.rallabex.sdk.base.callback.HttpCallback;
import com.rallabex.sdk.base.http.WanRequestHelper;
import com.rallabex.sdk.base.impl.PayImpl;
import com.rallabex.sdk.base.utils.JsonUtils;

import java.util.Map;

public class WanPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wan_pay);
        TextView info = findViewById(R.id.wan_pay_info);
        // PayImpl.pay must have run first, or the next line fails on a null order.
        Map<String, Object> order = PayImpl.getInstance().getOrder();
        info.setText(order.get("product_name") + " ￥" + order.get("amount"));
        WanRequestHelper.pay(order, new HttpCallback() {
            @Override
            public void onHttpSuccess(String result) {
                // Missing keys show as empty strings, so a reply with neither key appends just ":
                // ".
                info.append("\n" + JsonUtils.getStringValue(result, "order_id") + ": "
                        + JsonUtils.getStringValue(result, "status"));
            }

            @Override
            public void onHttpError(String errorMsg) {
                info.append("\n" + errorMsg);
            }
        });
    }
}
