package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;

/**
 * 修改常住地址: edits the address and hands it back as "address" under REQUEST_CODE; the caller saves it.
 */
public class UpdateAddressActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 101;

    private EditText etValue;
    private String address;

    public static void openActivity(Activity activity, String address) {
        Intent intent = new Intent(activity, UpdateAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_value;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        address = getIntent().getStringExtra("address");
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.address));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(this);
        etValue = (EditText) findViewById(R.id.et_value);
        etValue.setHint(R.string.hint_update_address);
        if (!TextUtils.isEmpty(address)) {
            etValue.setText(address);
            etValue.setSelection(address.length());
        }
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.bt_save) {
            finish();
            return;
        }
        String value = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.show(this, getString(R.string.hint_update_address));
            return;
        }
        Intent data = new Intent();
        data.putExtra("address", value);
        setResult(RESULT_OK, data);
        finish();
    }
}
