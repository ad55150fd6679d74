/*
 * Drives a phone login screen with two modes, SMS code and password, held in type and switched by
 * tapping the password text view. Four text watchers each set one readiness flag, and ok is
 * enabled only when both flags of the current mode hold. update redraws the layouts and re-applies
 * that rule after a switch. Clicks on ok and on the code button call loginPresenter, and the
 * contract getters hand it the inputs with spaces stripped. A Timer counts down after a code
 * request, and an SMS observer registered once READ_SMS is granted fills the code field through
 * sms. A tagged EventBus event from openMainActivity ends the activity with RESULT_OK, and
 * onDestroy cancels the timer, removes the observer and unregisters from EventBus.
 */
package com.talderix.yxcarloan.module.user.user_login.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.sharesdk.framework.ShareSDK;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.deps.DaggerLoginDeps;
import com.talderix.yxcarloan.module.user.user_login.deps.LoginModule;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;
import com.talderix.yxcarloan.module.user.user_setting_password.ui.ShareValidateCodeActivity;
import com.talderix.yxcarloan.utils.SmsUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.MyEditText;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.webview.WebViewActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three callback roles: the login view contract used by the presenter, the
 * LoginThirdPartyJD callback answered by openJdWebActivity, and the SmsUtilListener answered by
 * sms.
 */
public class LoginActivity extends BaseAppCompatActivity implements LoginContract.ILoginView, LoginThirdPartyView.LoginThirdPartyJD, SmsUtil.SmsUtilListener {

    /**
     * The widget fields below are assigned by LoginActivity$$ViewBinder from the ids in their
     * annotations and set back to null on unbind, so code touching them after teardown must
     * null-check.
     */
    @Bind(R.id.countdown)
    TextView  countdown;
    @Bind(R.id.validate_code)
    TextView  validateCode;
    @Bind(R.id.tel)
    MyEditText telEditText;
    @Bind(R.id.verification_code)
    MyEditText verificationCodeEditText;
    @Bind(R.id.tel_layout)
    RelativeLayout       telLayout;
    @Bind(R.id.layout_validate_code)
    LinearLayout         verificationCodeLayout;
    @Bind(R.id.layout_login_password)
    LinearLayout         loginPasswordLayout;
    @Bind(R.id.tel_err)
    ImageView   telErrImage;
    @Bind(R.id.verification_code_err)
    ImageView   verificationCodeErrImage;
    @Bind(R.id.password)
    TextView    password;
    @Bind(R.id.forget_password)
    TextView    forgetPassword;
    @Bind(R.id.password_tel)
    MyEditText  passwordTelEditText;
    @Bind(R.id.new_password)
    MyEditText  newPasswordEditText;
    @Bind(R.id.password_tel_err)
    ImageView   passwordTelErrImage;
    @Bind(R.id.new_password_show)
    CheckBox    newPasswordShow;
    @Bind(R.id.title_view)
    TitleView   mTitleView;
    @Bind(R.id.login_third_party_layout)
    LoginThirdPartyView thirdPartyLayout;
    @Bind(R.id.ok)
    Button     ok;
    @Bind(R.id.tv_notice)
    TextView   tv_notice;
    /**
     * Receives the code request and both login calls; this activity implements the view side of
     * the same contract.
     */
    LoginContract.ILoginPresenter loginPresenter;
    /**
     * Current mode, either TYPE_VALIDATE_CODE or TYPE_PASSWORD. It starts in code mode, which
     * initView assumes when it hides the password layout and forgetPassword.
     */
    private int        type       = TYPE_VALIDATE_CODE;
    /**
     * The running countdown. getValidateCode cancels the previous task before creating a new one,
     * and onDestroy cancels both the task and the timer.
     */
    private CountdownTimerTask task;
    private Timer              timer;
    /**
     * Readiness flags: both phone flags need at least 6 characters including inserted spaces,
     * verificationCodeFlag needs at least 1, and newPasswordFlag at least 6. All start false, so
     * ok starts disabled.
     */
    private boolean telNumFlag       = false;
    private boolean verificationCodeFlag = false;
    private boolean passwordTelNumFlag   = false;
    private boolean newPasswordFlag      = false;
    /**
     * Stays null until READ_SMS is granted; onDestroy uses that null check to know whether an
     * observer was registered.
     */
    private SmsUtil smsUtil;
    private int thirdType;
    /**
     * Passed to AndPermission2 and matched again in onRequestPermissionsResult to recognise the
     * READ_SMS answer.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    private static final String CUSTOMER_NOTICE = "http://m.portal.example/about/notice.html?hidetype=7";

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Callers using this variant receive RESULT_OK when the login event finishes the screen and
     * RESULT_CANCELED from the back button.
     */
    public static void openActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    private static final int TYPE_VALIDATE_CODE = 1;
    private static final int TYPE_PASSWORD      = 2;
    /**
     * Seconds shown when a countdown starts, and the starting value of every CountdownTimerTask.
     */
    private static final int CountdownTime      = 60;

    public static final int START_LOGIN_VALIDATE_CODE_ACTIVITY = 10001;
    public static final int START_LOGIN_CANCEL_ACTIVITY        = 10002;
    public static final int START_FEEDBACK_CODE_ACTIVITY       = 20001;
    public static final int START_ORDER_CODE_ACTIVITY          = 20002;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_validate_code;
    }

    @Override
    protected void initView() {
        // The back button goes through OnBackClickListener, so leaving by the title bar always
        // sets RESULT_CANCELED.
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.phone_login));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);

        verificationCodeEditText.addTextChangedListener(new VerificationCodeTextWatcher());
        telEditText.addTextChangedListener(new PhoneNumTextWatcher());
        passwordTelEditText.addTextChangedListener(new PasswordPhoneNumTextWatcher());
        newPasswordEditText.addTextChangedListener(new PasswordTextWatcher());

        countdown.setText(String.format(getString(R.string.validate_code_countdown), String.valueOf(CountdownTime)));
        telErrImage.setVisibility(View.GONE);
        verificationCodeErrImage.setVisibility(View.GONE);

        // bg_login_button_enabled is the drawable paired with the disabled state everywhere in
        // this class, and bg_login_button with the enabled state.
        ok.setEnabled(false);
        ok.setBackgroundResource(R.drawable.bg_login_button_enabled);

        loginPasswordLayout.setVisibility(View.GONE);
        if (type == TYPE_VALIDATE_CODE) {
            forgetPassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Injection comes first in this method; permissions may register the SMS observer straight
        // away through its callback.
        DaggerLoginDeps.builder().loginModule(new LoginModule(this)).build().inject(this);
        permissions();
        ShareSDK.initSDK(this);
        thirdType = ThirdPartyPresenter.platformJDType;
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
        // Pairs with the unregister in onDestroy; onLoginChangeCompleted only receives events
        // while the activity is registered.
        EventBus.getDefault().register(this);
    }

    private void permissions() {
        AndPermission2.with(this).requestCode(REQUEST_CODE_ASK_PERMISSIONS).callback(new PermissionCallBack() {
            @Override
            public void shouldShowRequestPermissionRationale() {

            }

            @Override
            public void hasPermission() {
                // The Handler is bound to the thread running this callback, and this activity
                // serves as both the context and the listener whose sms method fills the code
                // field.
                smsUtil = new SmsUtil(new Handler(), LoginActivity.this, LoginActivity.this);
                getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsUtil);
            }

            @Override
            public boolean isHaveCallBack() {
                return false;
            }
        }).checkPermission(Manifest.permission.READ_SMS).requestPermission(Manifest.permission.READ_SMS).start();
    }

    /**
     * Needed after every mode switch, because each text watcher touches ok only while its own mode
     * is current. Example: typing an 8-character password in code mode sets newPasswordFlag but
     * leaves ok alone. Switching to password mode then makes update enable ok if
     * passwordTelNumFlag is also true.
     */
    private void update() {
        if (type == TYPE_VALIDATE_CODE) {
            loginPasswordLayout.setVisibility(View.GONE);
            verificationCodeLayout.setVisibility(View.VISIBLE);
            mTitleView.setCenterTitleText(getString(R.string.phone_login));
            // The toggle's label always names the other mode, since tapping it switches there.
            password.setText(getString(R.string.password_login));
            forgetPassword.setVisibility(View.GONE);
            if (telNumFlag && verificationCodeFlag) {
                ok.setEnabled(true);
                ok.setBackgroundResource(R.drawable.bg_login_button);
            } else {
                ok.setEnabled(false);
                ok.setBackgroundResource(R.drawable.bg_login_button_enabled);
            }
        } else if (type == TYPE_PASSWORD) {
            loginPasswordLayout.setVisibility(View.VISIBLE);
            verificationCodeLayout.setVisibility(View.GONE);
            mTitleView.setCenterTitleText(getString(R.string.password_login));
            password.setText(getString(R.string.login_validate_code));
            forgetPassword.setVisibility(View.VISIBLE);
            if (passwordTelNumFlag && newPasswordFlag) {
                ok.setEnabled(true);
                ok.setBackgroundResource(R.drawable.bg_login_button);
            } else {
                ok.setEnabled(false);
                ok.setBackgroundResource(R.drawable.bg_login_button_enabled);
            }
        }
    }

    @Override
    public String getAccount() {
        // Removes the spaces PhoneNumTextWatcher inserts, so "123 4567 8901" becomes
        // "12345678901".
        return telEditText.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String getVerificationCode() {
        // Returned as typed; the code field gets no spacing, so nothing is stripped.
        return verificationCodeEditText.getText().toString();
    }

    @Override
    public String getPasswordTel() {
        return passwordTelEditText.getText().toString().replaceAll(" ", "");
    }

    @Override
    public String getPassword() {
        return newPasswordEditText.getText().toString();
    }

    /**
     * The positive button switches to SMS code mode and the negative button only dismisses. The
     * isFinishing check avoids attaching a dialog window to an activity that is closing.
     */
    @Override
    public void showPhoneNumErr() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_err_phone));
        builder.setTitle(getString(R.string.hint_phone_title));
        builder.setPositiveButton(getString(R.string.hint_validate_code), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type = TYPE_VALIDATE_CODE;
                update();
            }
        });
        builder.setNegativeButton(getString(R.string.hint_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!this.isFinishing()) {
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Same layout as showPhoneNumErr with password error texts; its positive button also falls
     * back to code mode.
     */
    @Override
    public void showPasswordErr() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_err_pw));
        builder.setTitle(getString(R.string.err_pw));
        builder.setPositiveButton(getString(R.string.hint_validate_code), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type = TYPE_VALIDATE_CODE;
                update();
            }
        });
        builder.setNegativeButton(getString(R.string.hint_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!this.isFinishing()) {
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Posts under the tag that onLoginChangeCompleted subscribes to, so calling this ends this
     * screen with RESULT_OK.
     */
    @Override
    public void openMainActivity() {
        BaseResponseEvent event = new BaseResponseEvent();
        EventBus.getDefault().post("event_main_activity_login_tag", event);
    }

    /**
     * The error images shown by these methods are hidden again by the matching text watcher on the
     * next edit.
     */
    @Override
    public void showValidateCodeErr() {
        verificationCodeErrImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTelErrImage() {
        telErrImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPasswordTelErrorImage() {
        passwordTelErrImage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.validate_code)
    public void getValidateCode() {
        // Validates the space-stripped number. An invalid number only shows telErrImage, so no
        // countdown starts and no request goes to the presenter.
        if (!Utils.isMobileNO(telEditText.getText().toString().replaceAll(" ", ""))) {
            telErrImage.setVisibility(View.VISIBLE);
        } else {
            if (telErrImage.getVisibility() == View.VISIBLE) {
                telErrImage.setVisibility(View.GONE);
            }
            // Focus moves to the code field so the user, or sms, can fill it as soon as the code
            // arrives.
            verificationCodeEditText.setFocusable(true);
            verificationCodeEditText.setFocusableInTouchMode(true);
            verificationCodeEditText.requestFocus();
            countdown.setText(String.format(getString(R.string.validate_code_countdown), String.valueOf(CountdownTime)));
            countdown.setVisibility(View.VISIBLE);
            validateCode.setVisibility(View.GONE);

            // The old task is cancelled so two tasks never decrement the same display. The tick
            // runs with no initial delay and then every 1000 ms.
            timer = new Timer();
            if (task != null) {
                task.cancel();
            }
            task = new CountdownTimerTask();
            timer.schedule(task, 0, 1000);
            loginPresenter.getValidateCode();
        }
    }

    /**
     * Any other value of type is left unchanged, but update still runs.
     */
    @OnClick(R.id.password)
    public void OnLoginPasswordClick() {
        if (type == TYPE_VALIDATE_CODE) {
            type = TYPE_PASSWORD;
        } else if (type == TYPE_PASSWORD) {
            type = TYPE_VALIDATE_CODE;
        }
        update();
    }

    @OnClick(R.id.ok)
    public void OKOnClick() {
        // ok routes by mode; the presenter reads the matching pair of inputs through the getters
        // above.
        if (type == TYPE_VALIDATE_CODE) {
            loginPresenter.loginForSms();
        } else if (type == TYPE_PASSWORD) {
            loginPresenter.loginForPwd();
        }
    }

    @OnFocusChange(R.id.password_tel)
    public void passwordTelNumFocusChange(boolean hasFocus) {
        // The clear control follows focus. The error image is hidden while editing and shown on
        // leaving the field if the stripped number fails Utils.isMobileNO.
        passwordTelEditText.setCloseVisibility(hasFocus);
        if (hasFocus) {
            passwordTelErrImage.setVisibility(View.GONE);
        } else {
            if (!Utils.isMobileNO(passwordTelEditText.getText().toString().replaceAll(" ", ""))) {
                passwordTelErrImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.new_password_show)
    public void showPasswordOnClick() {
        // Checked means visible plain text and unchecked means masked; the cursor is then moved to
        // the end so it stays after the last character.
        if(newPasswordShow.isChecked()){
            newPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            newPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        newPasswordEditText.setSelection(newPasswordEditText.getText().length());
    }

    @OnClick(R.id.forget_password)
    public void forgetPasswordOnClick(){
        ShareValidateCodeActivity.openActivity(this);
    }
    public void openAddPhoneNumActivity(int requestCode, String phone) {
        ShareValidateCodeActivity.openActivity(this, requestCode, phone);
    }

    @OnClick(R.id.tv_notice)
    public void noticeOnClick() {
        WebViewActivity.openWebView(this, CUSTOMER_NOTICE, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code is 1, data is present and the result code is 2; the uid
        // extra is then handed to thirdPartyLayout.JdGetLogin.
        if (requestCode == 1) {
            if (data != null) {
                if (resultCode == 2) {
                    String uid = data.getStringExtra("uid");
                    thirdPartyLayout.JdGetLogin(uid);
                }
            }
        }
    }

    /**
     * 打开京东三方登陆webview
     */
    @Override
    public void openJdWebActivity() {
        JdWebActivity.openActivity(this);
    }


    @Override
    protected void onDestroy() {
        // The timer and task are cancelled first so no countdown tick posts UI work after
        // teardown. The observer is removed only if it was registered, and thirdPartyLayout is
        // cleared if still bound.
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        if (smsUtil != null) {
            getContentResolver().unregisterContentObserver(smsUtil);
        }
        if (thirdPartyLayout != null) {
            thirdPartyLayout.clear();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 登陆变更
     */
    @Subscribe(tag = "event_main_activity_login_tag", threadMode = ThreadMode.MainThread)
    public void onLoginChangeCompleted(BaseResponseEvent event) {
        this.setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps the ok state in code mode and formats the number as the user types.
     */
    private class PhoneNumTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (telErrImage.getVisibility() == View.VISIBLE) {
                telErrImage.setVisibility(View.GONE);
            }

            String str = telEditText.getText().toString();
            // The threshold counts inserted spaces, so "123 45" already sets the flag with five
            // digits typed.
            if (str.length() >= 6) {
                telNumFlag = true;
            } else {
                telNumFlag = false;
            }
            if (type == TYPE_VALIDATE_CODE) {
                if (telNumFlag && verificationCodeFlag) {
                    ok.setEnabled(true);
                    ok.setBackgroundResource(R.drawable.bg_login_button);
                } else {
                    ok.setEnabled(false);
                    ok.setBackgroundResource(R.drawable.bg_login_button_enabled);
                }
            }

            // 输入号码时按 3-4-4 分段插入空格
            if (count == 1) {
                // Only single-character insertions are formatted; deletions report count 0, so
                // backspacing never adds spaces. Typing the third digit gives length 3 and becomes
                // "123 ", and the seventh digit gives length 8 and becomes "123 4567 ".
                int len = s.toString().length();
                if (len == 3 || len == 8) {
                    // setText re-enters this method with count equal to the whole new length, not
                    // 1, so no second space is added. The selection is then moved to the end so
                    // typing continues after the space.
                    telEditText.setText(s + " ");
                    telEditText.setSelection(telEditText.getText().toString().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Mirrors PhoneNumTextWatcher for the password-mode phone field, but gates ok only while in
     * password mode.
     */
    private class PasswordPhoneNumTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (passwordTelErrImage.getVisibility() == View.VISIBLE) {
                passwordTelErrImage.setVisibility(View.GONE);
            }

            String str = passwordTelEditText.getText().toString();
            if (str.length() >= 6) {
                passwordTelNumFlag = true;
            } else {
                passwordTelNumFlag = false;
            }
            if (type == TYPE_PASSWORD) {
                if (passwordTelNumFlag && newPasswordFlag) {
                    ok.setEnabled(true);
                    ok.setBackgroundResource(R.drawable.bg_login_button);
                } else {
                    ok.setEnabled(false);
                    ok.setBackgroundResource(R.drawable.bg_login_button_enabled);
                }
            }

            if (count == 1) {
                int len = s.toString().length();
                if (len == 3 || len == 8) {
                    passwordTelEditText.setText(s + " ");
                    passwordTelEditText.setSelection(passwordTelEditText.getText().toString().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private class VerificationCodeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (verificationCodeErrImage.getVisibility() == View.VISIBLE) {
                verificationCodeErrImage.setVisibility(View.GONE);
            }

            String str = verificationCodeEditText.getText().toString();
            // Any non-empty code counts as ready; length is not checked further.
            if (str.length() >= 1) {
                verificationCodeFlag = true;
            } else {
                verificationCodeFlag = false;
            }
            if (type == TYPE_VALIDATE_CODE) {
                if (telNumFlag && verificationCodeFlag) {
                    ok.setEnabled(true);
                    ok.setBackgroundResource(R.drawable.bg_login_button);
                } else {
                    ok.setEnabled(false);
                    ok.setBackgroundResource(R.drawable.bg_login_button_enabled);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Password input has no error image, so this watcher only updates newPasswordFlag and,
            // in password mode, ok.
            String str = newPasswordEditText.getText().toString();
            if (str.length() >= 6) {
                newPasswordFlag = true;
            } else {
                newPasswordFlag = false;
            }
            if (type == TYPE_PASSWORD) {
                if (passwordTelNumFlag && newPasswordFlag) {
                    ok.setEnabled(true);
                    ok.setBackgroundResource(R.drawable.bg_login_button);
                } else {
                    ok.setEnabled(false);
                    ok.setBackgroundResource(R.drawable.bg_login_button_enabled);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * The Timer thread only posts work, and recLen is read and changed on the UI thread. Trace:
     * the first tick at 0 ms shows 59. The 61st tick, about 60 s later, reaches -1, cancels the
     * timer and swaps the countdown back to the code button.
     */
    private class CountdownTimerTask extends TimerTask {

        private int recLen = CountdownTime;

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @SuppressLint("StringFormatMatches")
                @Override
                public void run() {
                    recLen--;
                    String time = String.format(getString(R.string.validate_code_countdown), String.valueOf(recLen));
                    if (!Utils.isStringNull(time)) {
                        // The views are null-checked because the posted Runnable can run after
                        // unbind has cleared the fields.
                        if (countdown != null) {
                            countdown.setText(time);
                        }
                    }
                    if (recLen < 0) {
                        // Cancels the timer currently held in the activity field, which
                        // getValidateCode replaces on each new request.
                        timer.cancel();
                        if (countdown != null) {
                            countdown.setVisibility(View.GONE);
                        }
                        if (validateCode != null) {
                            validateCode.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result is checked, since READ_SMS is the only permission
                // requested under this code; a denial leaves smsUtil null.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    smsUtil = new SmsUtil(new Handler(), LoginActivity.this, LoginActivity.this);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsUtil);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void sms(String code) {
        // setText triggers VerificationCodeTextWatcher, so filling the code also updates
        // verificationCodeFlag and ok.
        if (verificationCodeEditText != null) {
            verificationCodeEditText.setFocusable(true);
            verificationCodeEditText.setFocusableInTouchMode(true);
            verificationCodeEditText.requestFocus();
            verificationCodeEditText.setText(code);
            verificationCodeEditText.setSelection(code.length());
        }
    }

    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            HookUtil.hookOnClick("onClick",view);
            // RESULT_CANCELED lets a caller that used the request-code variant of openActivity
            // tell a back press from a completed login.
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
