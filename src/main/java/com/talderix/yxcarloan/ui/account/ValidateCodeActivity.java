/*
 * Runs a screen that takes a phone number and a verification code. Depending on the flow it was
 * opened for, it either verifies the code and moves on to password reset, or adds the phone along
 * with thirdType and openId. The flow type, thirdType and openId come in as intent extras and are
 * restored from saved state after recreation. They decide the title, the submit branch and the
 * follow-up screen. ShareValidateCodePresenter makes the requests and reports back through the
 * contract methods. While alive, the activity is registered in LoginActivityModel under a
 * per-instance key.
 */
package com.talderix.yxcarloan.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_setting_password.contract.ShareValidateCodeContract;
import com.talderix.yxcarloan.module.user.user_setting_password.model.LoginActivityModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.ShareValidateCodePresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.CodeAndPwdInputView;
import com.talderix.yxcarloan.view.PhoneInputView;

import java.util.Date;

public class ValidateCodeActivity extends BaseAppCompatActivity implements ShareValidateCodeContract.View {

    /**
     * Each flow type is also the request code used in openActivity, so the caller's
     * onActivityResult can tell the flows apart; a type of 0 matches none of them.
     */
    public static final int RETRIEVE_PASSWORD = 0x0065;//找回密码
    public static final int ADD_PHONE_NUMBER = 0x0066;//新增手机号
    public static final int UPDATE_PASSWORD = 0x0067;//修改密码
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.piv_phone)
    PhoneInputView pivPhone;
    @Bind(R.id.cpi_code)
    CodeAndPwdInputView cpiCode;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;
    @Bind(R.id.tv_sub_smg)
    TextView tvSubSmg;


    /**
     * Key for this instance in LoginActivityModel; it is built in initData and used again in
     * onDestroy to remove the entry.
     */
    private String className;
    private ShareValidateCodePresenter presenter;

    private int type;
    private int thirdType;
    private String openId;

    /**
     * @param type    忘记密码---验证码---重置密码
     *                修改密码---验证码---重置密码
     * @param openId  分享回来的
     */
    public static void openActivity(Activity activity, int type, int thirdType, String openId) {
        Intent intent = new Intent(activity, ValidateCodeActivity.class);
        intent.putExtra("thirdType", thirdType);
        intent.putExtra("openId", openId);
        intent.putExtra("type", type);
        // The request code is the type itself, e.g. RETRIEVE_PASSWORD gives request code 0x0065.
        activity.startActivityForResult(intent, type);
    }

    /**
     * Both inputs share this listener, and the button is enabled only while phone and code are
     * both non-empty, e.g. a phone with an empty code keeps it disabled. The isEnabled checks mean
     * the background changes only when the state flips, not on every keystroke.
     */
    PhoneInputView.inputTextChange inputTextChange = new PhoneInputView.inputTextChange() {

        @Override
        public void afterTextChanged(String Str) {
            if (!TextUtils.isEmpty(pivPhone.getPhone()) && !TextUtils.isEmpty(cpiCode.getString())) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validata_code;
    }

    @Override
    protected void initData() {
        Date date = new Date();
        // The millisecond timestamp keeps keys apart for instances created at different moments.
        className = getLocalClassName() + "_" + date.getTime();
        LoginActivityModel.getInstance().addActivity(this, className);
        presenter = new ShareValidateCodePresenter();
        presenter.attachView(this);
        ShareSDK.initSDK(this);

    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        // Relies on type already being set by onCreateBundle; with the default 0 no branch matches
        // and the layout's own title stays.
        if (type == ADD_PHONE_NUMBER) {
            tvTitle.setText(getString(R.string.bind_phone_number));
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubSmg.setVisibility(View.VISIBLE);
        } else if (type == RETRIEVE_PASSWORD) {
            tvTitle.setText(getString(R.string.retrieve_password));
        } else if (type == UPDATE_PASSWORD) {
            tvTitle.setText(getString(R.string.update_password));
        }
        cpiCode.setOnClickRightListener(new CodeAndPwdInputView.OnClickRightListener() {
            @Override
            public void onClick() {
                if (!Utils.isMobileNO(pivPhone.getPhone())) {
                    ToastUtils.show(ValidateCodeActivity.this, R.string.enter_phone_number_right);
                } else {
                    presenter.getValidateCode(pivPhone.getPhone());
                    // The countdown starts as soon as the request is sent, not when it succeeds.
                    cpiCode.startCountDown();
                }
            }
        });

        pivPhone.setInputTextChange(inputTextChange);
        cpiCode.setInputTextChange(inputTextChange);
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved state takes precedence over the intent so the values survive recreation;
            // missing keys fall back to 0 and an empty string.
            type = savedInstanceState.getInt("type", 0);
            thirdType = savedInstanceState.getInt("thirdType", 0);
            openId = savedInstanceState.getString("openId", "");
        } else {
            Bundle bundle = this.getIntent().getExtras();
            type = bundle.getInt("type", 0);
            thirdType = bundle.getInt("thirdType", 0);
            openId = bundle.getString("openId", "");
        }
    }

    @Override
    public String getAccount() {
        return pivPhone.getPhone();
    }

    @Override
    public String getVerificationCode() {
        return cpiCode.getString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Undoes initData: leaves the LoginActivityModel registry under the same key and cancels
        // the presenter.
        super.onDestroy();
        LoginActivityModel.getInstance().removeActivity(className);
        presenter.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // These keys must match the ones read in onCreateBundle.
        bundle.putInt("type", type);
        bundle.putInt("thirdType", thirdType);
        bundle.putString("openId", openId);
    }

    @OnClick({R.id.ib_back, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_login:
                // Checks run in order and stop at the first failure: an invalid phone marks the
                // phone field and shows a toast, and only then is an empty code checked the same
                // way.
                if (!Utils.isMobileNO(pivPhone.getPhone())) {
                    pivPhone.showErrorView();
                    ToastUtils.show(this, R.string.enter_phone_number_right);
                    return;
                }
                if (Utils.isStringNull(cpiCode.getString())) {
                    cpiCode.showErrorView();
                    ToastUtils.show(this, R.string.enter_validate_code);
                    return;
                }
                // Both password flows verify the code the same way; only ADD_PHONE_NUMBER sends
                // thirdType and openId.
                if (type == RETRIEVE_PASSWORD || type == UPDATE_PASSWORD) {
                    presenter.retrievePassword(pivPhone.getPhone(), cpiCode.getString());
                } else if (type == ADD_PHONE_NUMBER) {
                    presenter.addPhoneNum(pivPhone.getPhone(), cpiCode.getString(), thirdType, openId);
                }
                break;

        }
    }

    @Override
    public void openMainActivity() {
        // Hands off to the same LoginActivityModel registry this activity joined in initData.
        LoginActivityModel.getInstance().exit();
    }

    @Override
    public void openResetPasswordActivity() {
        // Phone and code are passed on to the reset screen; for ADD_PHONE_NUMBER nothing is opened
        // here.
        if (type == RETRIEVE_PASSWORD) {
            ResetPwdActivity.openActivity(this, 104, pivPhone.getPhone(), cpiCode.getString());
        } else if (type == UPDATE_PASSWORD) {
            ResetPwdActivity.openActivity(this, 105, pivPhone.getPhone(), cpiCode.getString());

        }
    }

    @Override
    public void showValidateCodeErr() {
        cpiCode.showErrorView();
    }

}
