/*
 * Shows the user's stored identity details: both card images, the number, the expiry date and, for
 * data that is not valid, a message with a button to redo verification. A presenter created in
 * initData is attached to this view and asked to read the id info. The values come back through
 * the contract callbacks, which write them into the bound views. Both clickable ids share
 * onViewClicked, which switches on the view id.
 */
package com.talderix.yxcarloan.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.AuthNameInfoContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter.AuthNameInfoPresenter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述：查看身份信息
 */

public class AuthNameInfoActivity extends BaseAppCompatActivity implements AuthNameInfoContract.View {

    @Bind(R.id.iv_idcard_1)
    SimpleDraweeView ivIdcard1;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.iv_idcard_2)
    SimpleDraweeView ivIdcard2;
    @Bind(R.id.tv_expire_data)
    TextView tvExpireData;
    @Bind(R.id.tv_msg)
    TextView tvMsg;
    @Bind(R.id.bt_submit)
    Button btSubmit;


    /**
     * Starts this screen with no extras, so everything shown comes from the presenter.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, AuthNameInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_name_info;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);

    }

    @Override
    protected void initData() {
        // The view is attached before readIdInfo is called, so results can be delivered back to
        // this activity.
        AuthNameInfoPresenter presenter = new AuthNameInfoPresenter();
        presenter.attachView(this);
        presenter.readIdInfo();
    }

    @Override
    public void frontPic(String url) {
        ivIdcard1.setImageURI(url);
    }

    @Override
    public void idNumber(String url) {
        tvNumber.setText(url);
    }

    @Override
    public void backPic(String url) {
        ivIdcard2.setImageURI(url);
    }

    @Override
    public void expireData(String url) {
        // Puts a fixed Chinese label meaning "validity period" in front of the value.
        tvExpireData.setText("有效期限：" + url);
    }

    @Override
    public void isValid(boolean isValid) {
        // Valid data hides both the message and the submit button. Invalid data shows both, so the
        // user can go on to re-verification.
        tvMsg.setVisibility(isValid ? View.GONE : View.VISIBLE);
        btSubmit.setVisibility(isValid ? View.GONE : View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return this;
    }


    @OnClick({R.id.ib_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Submit opens AuthNameActivity and finishes this screen, so pressing back there does
            // not return here.
            case R.id.bt_submit:
                AuthNameActivity.openActivity(this);
                finish();
                break;
        }
    }
}
