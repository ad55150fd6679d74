/*
 * Base screen for editing one user text. The subclass supplies the extra key, the title and the
 * hint. The current value arrives in the intent and fills the field, and saving returns the
 * trimmed text with RESULT_OK under the same key. Nothing is sent to the server here.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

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
 * Edits one text value of the user and hands it back under the value's key; the caller saves it.
 */
public abstract class UpdateUserValueActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private EditText etValue;
    private String value;

    //返回结果时所用的 key，也是打开时传入原值的 key
    protected abstract String getValueKey();

    protected abstract int getTitleRes();

    protected abstract int getHintRes();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_value;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        // Null when the opener passed no extra; initView then leaves the field empty and shows
        // only the hint.
        value = getIntent().getStringExtra(getValueKey());
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(getTitleRes()));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(this);
        etValue = (EditText) findViewById(R.id.et_value);
        etValue.setHint(getHintRes());
        if (!TextUtils.isEmpty(value)) {
            etValue.setText(value);
            // Puts the cursor after the text, so typing appends to the current value.
            etValue.setSelection(value.length());
        }
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Any other click, which here can only be the title's back button, closes without
        // setResult, so the caller gets RESULT_CANCELED and no data.
        if (v.getId() != R.id.bt_save) {
            finish();
            return;
        }
        // Trimmed, so input of only spaces counts as empty and is refused with the hint text as
        // the message.
        String edited = etValue.getText().toString().trim();
        if (TextUtils.isEmpty(edited)) {
            ToastUtils.show(this, getString(getHintRes()));
            return;
        }
        Intent data = new Intent();
        data.putExtra(getValueKey(), edited);
        setResult(RESULT_OK, data);
        finish();
    }
}
