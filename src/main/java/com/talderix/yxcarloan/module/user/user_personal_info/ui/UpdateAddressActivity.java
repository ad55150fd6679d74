/*
 * Sets up the shared one-value editor for the address. The key "address" carries the current value
 * in and the edited value back, and the caller matches REQUEST_CODE 101 in onActivityResult.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.app.Activity;
import android.content.Intent;

import com.talderix.yxcarloan.R;

/**
 * 修改常住地址: edits the address and hands it back as "address" under REQUEST_CODE; the caller saves it.
 */
public class UpdateAddressActivity extends UpdateUserValueActivity {

    public static final int REQUEST_CODE = 101;

    public static void openActivity(Activity activity, String address) {
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        intent.putExtra("address", address);
        // Started for a result, so the caller receives the edited address in onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected String getValueKey() {
        return "address";
    }

    @Override
    protected int getTitleRes() {
        return R.string.address;
    }

    @Override
    protected int getHintRes() {
        return R.string.hint_update_address;
    }
}
