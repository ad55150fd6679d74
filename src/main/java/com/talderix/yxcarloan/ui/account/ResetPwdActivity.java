/*
 * Password reset screen, launched with a type, a phone number and a verification code. Both
 * password inputs share a watcher that enables the button once each holds at least 8 characters.
 * On click the two entries must match and fit the 8–16 letters-and-digits pattern before the new
 * password, phone and code go to ResetPasswordPresenter. initData registers the activity with
 * LoginActivityModel under a time-stamped key, and onDestroy removes that key. The presenter's
 * openMainActivity callback shows a success toast and calls LoginActivityModel's exit.
 */
package com.talderix.yxcarloan.ui.account;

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
import com.talderix.yxcarloan.module.user.user_setting_password.contract.ResetPasswordContract;
import com.talderix.yxcarloan.module.user.user_setting_password.model.LoginActivityModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.ResetPasswordPresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.CodeAndPwdInputView;
import com.talderix.yxcarloan.view.PhoneInputView;

import java.util.Date;

/**
 * 重置密码
 */

public class ResetPwdActivity extends BaseAppCompatActivity implements ResetPasswordContract.View {
    @Bind(R.id.cpi_pwd_1)
    CodeAndPwdInputView cpiPwd1;
    @Bind(R.id.cpi_pwd_2)
    CodeAndPwdInputView cpiPwd2;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private int type;                //类型

    private String mobile;           //电话号码

    private String code;             // 验证码

    private ResetPasswordPresenter presenter;

    /**
     * The key under which this instance is registered with LoginActivityModel. initData builds it,
     * and onDestroy uses the same value to remove the entry.
     */
    private String className = "";

    /**
     * Request code that openActivity starts with, for callers to match in onActivityResult.
     */
    public static final int START_RESET_PASSWORD_ACTIVITY = 10002;

    public static final int RETRIEVE_PASSWORD = 104; //找回密码
    public static final int UPDATE_PASSWORD = 105; //修改密码

    //正则
    private String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";

    PhoneInputView.inputTextChange inputTextChange = new PhoneInputView.inputTextChange() {
        @Override
        public void afterTextChanged(String text) {

            // Length 8 only gates the button. The content is checked against regex on click, so an
            // 8-character entry can still be rejected there.
            if (cpiPwd1.getString().length() >= 8 && cpiPwd2.getString().length() >= 8) {
                if (!btLogin.isEnabled()) {
                    btLogin.setEnabled(true);
                    btLogin.setBackgroundResource(R.drawable.base_button_shape);
                }
            } else {
                if (btLogin.isEnabled()) {
                    btLogin.setEnabled(false);
                    btLogin.setBackgroundResource(R.drawable.base_button_t_shape);
                }
            }
        }
    };

    /**
     * The three extras are read back under the same keys in onCreateBundle.
     */
    public static void openActivity(Activity activity, int type, String mobile, String code) {
        Intent intent = new Intent(activity, ResetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mobile", mobile);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent, START_RESET_PASSWORD_ACTIVITY);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

        // A restored state takes precedence over the launch intent, because onSaveInstanceState
        // stores the same three keys. Missing keys fall back to RETRIEVE_PASSWORD and empty
        // strings.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", RETRIEVE_PASSWORD);
            mobile = savedInstanceState.getString("mobile", "");
            code = savedInstanceState.getString("code", "");
        } else {
            Bundle bundle = getIntent().getExtras();
            type = bundle.getInt("type", RETRIEVE_PASSWORD);
            mobile = bundle.getString("mobile", "");
            code = bundle.getString("code", "");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putString("mobile", mobile);
        outState.putString("code", code);
    }

    @Override
    protected void initData() {
        Date date = new Date();
        // The current time in milliseconds is appended, so instances opened in different
        // milliseconds get different keys.
        className = getLocalClassName() + "_" + date.getTime();
        LoginActivityModel.getInstance().addActivity(this, className);
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        // Only RETRIEVE_PASSWORD and UPDATE_PASSWORD set a title; any other type leaves the title
        // as the layout defines it.
        if (type == RETRIEVE_PASSWORD) {
            tvTitle.setText(getString(R.string.retrieve_password));
        } else if (type == UPDATE_PASSWORD) {
            tvTitle.setText(getString(R.string.new_password));
        }

        cpiPwd1.setHint(getString(R.string.please_input_8_pwd));

        cpiPwd2.setHint(getString(R.string.confirm_password));

        cpiPwd1.hideClick();

        cpiPwd1.setInputTextChange(inputTextChange);

        cpiPwd2.hideClick();
        cpiPwd2.setInputTextChange(inputTextChange);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginActivityModel.getInstance().removeActivity(className);
        presenter.cancel();
    }

    @OnClick({R.id.ib_back, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_login:

                // The match check comes first, so mismatched entries get err_reset_password even
                // when both are also badly formed. Each entry must then be 8–16 letters or digits,
                // not all digits and not all letters. For example, "abc12345" passes, while
                // "12345678" and "abcdefgh" fail.
                if (!cpiPwd1.getString().equals(cpiPwd2.getString())) {

                    errMsg(getString(R.string.err_reset_password));

                } else if (!cpiPwd1.getString().matches(regex) ||
                        !cpiPwd2.getString().matches(regex)) {
                    ToastUtils.show(this, getString(R.string.enter_new_password));

                } else {
                    // Only cpiPwd1 is sent, since the checks above have already shown that both
                    // fields are equal.
                    presenter.resetPassword(cpiPwd1.getString(), mobile, code);
                }
                break;
        }
    }


    @Override
    public void errMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void openMainActivity() {
        // The toast is shown before LoginActivityModel.exit; this activity is registered with that
        // model under className.
        ToastUtils.show(this, R.string.reset_pwd_success);
        LoginActivityModel.getInstance().exit();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
