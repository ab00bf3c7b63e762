/*
 * Asks for phone-state and storage permissions when created. Once the user answers, it calls
 * InitImpl's initStart and closes itself.
 */
package com.rallabex.sdk.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.rallabex.sdk.base.impl.InitImpl;

public class WanInitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Called for any outcome of the request, whether permissions were granted or not.
        InitImpl.getInstance().initStart();
        finish();
    }
}
