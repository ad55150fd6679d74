/*
 * Sets up the shared one-value editor for the nickname. The key "name" carries the current value
 * in and the edited one back, under REQUEST_CODE 102.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.app.Activity;
import android.content.Intent;

import com.talderix.yxcarloan.R;

/**
 * 修改昵称: edits the name and hands it back as "name" under REQUEST_CODE; the caller saves it.
 */
public class UpdateNameActivity extends UpdateUserValueActivity {

    /**
     * Differs from the address editor's 101, so one caller can tell the two results apart.
     */
    public static final int REQUEST_CODE = 102;

    public static void openActivity(Activity activity, String name) {
        Intent intent = new Intent(activity, UpdateNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected String getValueKey() {
        return "name";
    }

    @Override
    protected int getTitleRes() {
        return R.string.name;
    }

    @Override
    protected int getHintRes() {
        return R.string.hint_update_name;
    }
}
