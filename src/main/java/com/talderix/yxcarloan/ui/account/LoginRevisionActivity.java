package com.talderix.yxcarloan.ui.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.deps.DaggerRevisionLoginDeps;
import com.talderix.yxcarloan.module.user.user_login.deps.LoginModule;
import com.talderix.yxcarloan.module.user.user_login.ui.JdWebActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginThirdPartyView;
import com.talderix.yxcarloan.utils.SmsUtil;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.CodeAndPwdInputView;
import com.talderix.yxcarloan.view.PhoneInputView;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

import javax.inject.Inject;

/**
 * 登录注册 修改版
 */

public class LoginRevisionActivity extends BaseAppCompatActivity implements LoginContract.ILoginView,
        LoginThirdPartyView.LoginThirdPartyJD, SmsUtil.SmsUtilListener {
    @Bind(R.id.tv_switch)
    TextView tvSwitch;
    @Bind(R.id.piv_phone)
    PhoneInputView pivPhone;
    @Bind(R.id.cpi_code)
    CodeAndPwdInputView cpiCode;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.login_third_party_layout)
    LoginThirdPartyView thirdPartyLayout;

    /**
     * Set by the Dagger component in initData and null before that, so every presenter call in the
     * click handlers depends on initData having run.
     */
    @Inject
    LoginContract.ILoginPresenter loginPresenter;

    /**
     * onRequestPermissionsResult matches this code to react to the READ_SMS request made in
     * permissions().
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 18;

    /**
     * Created only after READ_SMS is granted; onDestroy unregisters it only when it is non-null.
     */
    private SmsUtil smsUtil;

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        // Paired with c.a().d(this) in onDestroy; the two calls must be kept in step.
        c.a().a(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_revision;
    }

    @Override
    protected void initData() {
        // The component is built with a LoginModule that holds this activity, then injects
        // loginPresenter into it.
        DaggerRevisionLoginDeps.builder().loginModule(new LoginModule(this))
                .build().inject(this);
        //分享初始化
        ShareSDK.initSDK(this);
    }

    private void permissions() {

        // The request runs under REQUEST_CODE_ASK_PERMISSIONS. The hasPermission callback
        // registers the same SmsUtil observer that onRequestPermissionsResult creates after a
        // grant, so both paths end in the same state.
        AndPermission2.with(this).requestCode(REQUEST_CODE_ASK_PERMISSIONS)
                .callback(new PermissionCallBack() {
                    @Override
                    public void shouldShowRequestPermissionRationale() {

                    }

                    @Override
                    public void hasPermission() {
                        smsUtil = new SmsUtil(new Handler(), LoginRevisionActivity.this, LoginRevisionActivity.this);
                        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsUtil);
                    }

                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }
                })
                .checkPermission("android.permission.READ_SMS")
                .requestPermission("android.permission.READ_SMS")
                .start();

    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);

        cpiCode.setOnClickRightListener(new CodeAndPwdInputView.OnClickRightListener() {
            @Override
            public void onClick() {
                // In password mode the right-side action opens ValidateCodeActivity with request
                // code 101, type 0 and no phone. In code mode it sends a verification code
                // instead.
                if (cpiCode.isPwdType()) {
                    MobclickAgent.onEvent(LoginRevisionActivity.this, "RetrievePassword-event-click");
                    ValidateCodeActivity.openActivity(LoginRevisionActivity.this, 101, 0, null);
                } else {
                    // An invalid number returns before the request is made, so the countdown never
                    // starts for it.
                    if (!Utils.isMobileNO(pivPhone.getPhone())) {
                        ToastUtils.show(LoginRevisionActivity.this, R.string.enter_phone_number_right);
                        return;
                    }
                    // The countdown starts as soon as the request is handed to the presenter,
                    // without waiting for a reply.
                    loginPresenter.getValidateCode();
                    //开始计时
                    cpiCode.startCountDown();
                }
            }
        });

        pivPhone.setInputTextChange(inputTextChange);
        cpiCode.setInputTextChange(inputTextChange);
    }


    @OnClick({R.id.ib_back, R.id.tv_notice_1, R.id.tv_notice_2, R.id.bt_login, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.tv_notice_1:
                // 服务条款
                WebViewActivity.openWebView(this, Server.fuwu_tiaokuan, true);
                break;

            case R.id.tv_notice_2:
                // 隐私政策
                WebViewActivity.openWebView(this, Server.yinsi_zhengce, true);
                break;

            // The current mode of cpiCode chooses between loginForPwd and loginForSms.
            case R.id.bt_login:
                MobclickAgent.onEvent(this, "EntryPage-EnterEvent-click");
                //进入
                if (cpiCode.isPwdType()) {
                    loginPresenter.loginForPwd();
                } else {
                    loginPresenter.loginForSms();
                }
                break;


            case R.id.tv_switch:
                //密码与验证码登录切换
                pivPhone.showGeneraView();
                // switchView must run before the label is set, because the label is chosen from
                // the mode isPwdType reports after the switch.
                cpiCode.switchView();
                tvSwitch.setText(cpiCode.isPwdType() ? "账号验证码登录" : "账号密码登录");
                break;

        }
    }

    /**
     * Created as a field, so it already exists when initView gives it to both inputs. The text
     * argument is ignored, and both fields are read again on every change. Example: with a phone
     * typed and the code empty, the button is disabled and gets base_button_t_shape. Once both
     * hold text, it is enabled and gets base_button_shape. The isEnabled checks skip background
     * resets when the state does not change.
     */
    PhoneInputView.inputTextChange inputTextChange = new PhoneInputView.inputTextChange() {
        @Override
        public void afterTextChanged(String text) {
            if (TextUtils.isEmpty(pivPhone.getPhone()) || TextUtils.isEmpty(cpiCode.getString())) {
                if (btLogin.isEnabled()) {
                    btLogin.setEnabled(false);
                    btLogin.setBackgroundResource(R.drawable.base_button_t_shape);
                }
                return;
            }
            if (!btLogin.isEnabled()) {
                btLogin.setEnabled(true);
                btLogin.setBackgroundResource(R.drawable.base_button_shape);
            }
        }
    };

    /**
     * getAccount and getPasswordTel both return the phone input, and getVerificationCode and
     * getPassword both return cpiCode's text, because that one input holds either secret depending
     * on the mode.
     */
    @Override
    public String getAccount() {
        return pivPhone.getPhone();
    }

    @Override
    public String getVerificationCode() {
        return cpiCode.getString();
    }

    @Override
    public String getPasswordTel() {
        return pivPhone.getPhone();
    }

    @Override
    public String getPassword() {
        return cpiCode.getString();
    }

    @Override
    public void showPhoneNumErr() {
        ToastUtils.show(this, R.string.hint_phone_title);
    }

    @Override
    public void showValidateCodeErr() {
        cpiCode.showErrorView();
    }

    @Override
    public void showPasswordErr() {
        cpiCode.showErrorView();
    }

    @Override
    public void openMainActivity() {
        // The tag string here must match the one on onLoginChangeCompleted's annotation, so the
        // two must be changed together.
        c.a().b("event_main_activity_login_tag", new BaseResponseEvent());
    }

    @Override
    public void showTelErrImage() {

    }

    @Override
    public void showPasswordTelErrorImage() {
        pivPhone.showErrorView();
    }

    @i(a = "event_main_activity_login_tag", b = ThreadMode.MainThread)
    public void onLoginChangeCompleted(BaseResponseEvent msg) {
        // RESULT_OK is set before finishing so that a caller waiting on a result receives it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 京东登录页返回
        if (requestCode == 1) {
            // Only a non-null intent with result code 2 is handled. Its "uid" extra goes to
            // thirdPartyLayout.JdGetLogin and is null if the extra is absent.
            if (data != null && resultCode == 2) {
                String jdId = data.getStringExtra("uid");
                thirdPartyLayout.JdGetLogin(jdId);
            }
        }
    }

    @Override
    public void openJdWebActivity() {
        JdWebActivity.openActivity(this);
    }

    @Override
    public void sms(String s) {

    }

    public void openAddPhoneNumActivity(int type, String phone) {
        // Uses request code 102 and passes the given type and phone through.
        ValidateCodeActivity.openActivity(this, 102, type, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsUtil != null) getContentResolver().unregisterContentObserver(smsUtil);
        c.a().d(this);
        // Null-guarded because the view binder is the only code that fills this field, and its
        // unbind clears it again.
        if (thirdPartyLayout != null)
            thirdPartyLayout.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, matching the single READ_SMS permission
                // requested. An interrupted request can deliver an empty array, which leaves
                // smsUtil null.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    smsUtil = new SmsUtil(new Handler(), this, this);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsUtil);
                }
                break;
        }
    }
}
