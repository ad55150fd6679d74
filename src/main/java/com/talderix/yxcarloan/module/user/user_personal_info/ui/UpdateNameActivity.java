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
 * 修改昵称: edits the name and hands it back as "name" under REQUEST_CODE; the caller saves it.
 */
public class UpdateNameActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 102;

    private EditText etValue;
    private String name;

    public static void openActivity(Activity activity, String name) {
        Intent intent = new Intent(activity, UpdateNameActivity.class);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_value;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.name));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(this);
        etValue = (EditText) findViewById(R.id.et_value);
        etValue.setHint(R.string.hint_update_name);
        if (!TextUtils.isEmpty(name)) {
            etValue.setText(name);
            etValue.setSelection(name.length());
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
            ToastUtils.show(this, getString(R.string.hint_update_name));
            return;
        }
        Intent data = new Intent();
        data.putExtra("name", value);
        setResult(RESULT_OK, data);
        finish();
    }
}
