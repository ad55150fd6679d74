/*
 * Collects an SMS verification code in a dialog and either checks it through SmsICodeSendPresenter
 * or hands it to a listener, depending on the bundle's type. The constructor attaches the
 * presenter to this view and stores the bundle. onCreate reads type, phone and item from the
 * bundle, shows a message and calls getICode. For type "99", getICode also asks the presenter to
 * send a code, and confirm validates a 4-digit entry through the presenter, whose showValidCode
 * opens ModifyRepaymentCardInformationActivity on success. Other types pass the entered code to
 * the OnChildClickListener, and type "88" also routes resend taps to it.
 */
package com.talderix.yxcarloan.ui.me.carServicePack.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationBean;
import com.talderix.yxcarloan.module.user.sms_code_send.SmsICodeSendContract;
import com.talderix.yxcarloan.module.user.sms_code_send.SmsICodeSendPresenter;
import com.talderix.yxcarloan.ui.me.carServicePack.ModifyRepaymentCardInformationActivity;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.ToastUtils;

public class SMSDialog extends Dialog implements SmsICodeSendContract.View {

    private final int width;
    private TextView mSmsInfo;
    private EditText mSmsICode;
    private TextView mSmsGetICode;
    private String mPhone;
    private String mType;

    public static Bundle mBundle;
    private RepaymentCardInformationBean mItem;

    OnChildClickListener onChildClickListener;

    public SMSDialog(@NonNull Context context, Bundle bundle) {
        super(context, R.style.TransparentDialog);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        this.width = (int) (metrics.widthPixels * 0.8);

        smsICodeSendPresenter = new SmsICodeSendPresenter();
        smsICodeSendPresenter.attachView(this);

        this.mBundle = bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);

        mSmsInfo = findViewById(R.id.dialog_sms_info);
        mSmsICode = findViewById(R.id.dialog_sms_iCode);
        mSmsGetICode = findViewById(R.id.dialog_sms_getICode);

        if (mBundle != null) {
            mType = mBundle.getString("type");
            mPhone = mBundle.getString("phone");
            mItem = mBundle.getParcelable("item");

            // Type 88 shows the bank-reserved-phone message. Any other type shows the phone's last
            // four characters, so a phone ending in 5678 shows 5678 and the phone must be at least
            // four characters long.
            if ("88".equals(mType)) {
                mSmsInfo.setText("短信验证码已发送至您银行预留手机上，请输入并完成验证");
                getICode();
            } else {
                mSmsInfo.setText("短信验证码已发送至您尾号为" + mPhone.substring(mPhone.length() - 4) + "的手机上，请10分钟内完成验证");
                dismiss();
                getICode();
            }
        }

        mSmsGetICode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // Resend taps are ignored while a countdown runs, because onTick clears
                // isICodeClick and only onFinish sets it back.
                if (isICodeClick) {
                    if ("88".equals(mType)) {
                        onChildClickListener.onGetICodeCall();
                    } else {
                        getICode();
                    }
                }
            }
        });

        findViewById(R.id.dialog_sms_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                dismiss();
            }
        });

        findViewById(R.id.dialog_sms_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // An entry of four or more characters passes this check. Type 99 then requires
                // exactly four, so a longer entry gets the 验证码输入错误 toast, while other types
                // forward any length from four up.
                if (!"".equals(mSmsICode.getText()) && mSmsICode.getText().length() > 3) {

                    if ("99".equals(mType)) {
                        if (mSmsICode.getText().toString().length() == 4) {
                            // The phone goes through AESUtil.aes and the code is sent as typed;
                            // the result arrives later in showValidCode.
                            smsICodeSendPresenter.postValidCode(AESUtil.aes(mPhone), mSmsICode.getText().toString());
                        } else {
                            ToastUtils.show(v.getContext(), "验证码输入错误");
                        }
                    } else {
                        if (onChildClickListener != null) {
                            onChildClickListener.onClickCall(mSmsICode.getText().toString());
                        }
                    }
                } else {
                    ToastUtils.show(v.getContext(), "请输入正确验证码");
                }
            }
        });

    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Countdown length in seconds, shared by every instance because it is static; 60 gives a 60000
     * ms timer that ticks every 1000 ms.
     */
    public static int mCodeTime = 60;//倒计时秒数
    public static boolean isICodeClick = true;//验证码能否点击，true可以，false不可以
    /**
     * Each call starts a new CountDownTimer, and only type 99 also requests a code from the
     * presenter here. onTick shows whole seconds left, so 59400 ms remaining shows 59秒, and
     * onFinish restores 获取验证码 and allows resending again.
     */
    public void getICode() {

        if ("99".equals(mType)) {
            smsICodeSendPresenter.postSmsICodeSend(AESUtil.aes(mPhone));
        }

        new CountDownTimer(mCodeTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    int totalLoginCountDown = (int)(millisUntilFinished / 1000);
                    mSmsGetICode.setText(totalLoginCountDown + "秒");
                    isICodeClick = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                mSmsGetICode.setText("获取验证码");
                isICodeClick = true;
            }
        }.start();

    }

    private long startCountDownTime;
    private final SmsICodeSendPresenter smsICodeSendPresenter;

    /**
     * Required by the view contract; this dialog ignores both the empty and the error signals from
     * the presenter.
     */
    @Override
    public void showEmptyView() {
    }

    @Override
    public void error() {
    }

    @Override
    public void showValidCode(String data) {

        // Only the exact string 成功 counts as success, and any other result leaves the dialog open
        // with nothing done.
        if("成功".equals(data)) {

            ModifyRepaymentCardInformationActivity.show(getContext(), mItem);
            dismiss();
        }

    }

    /**
     * 点击事件的回调接口
     */
    public static abstract class OnChildClickListener {

        public abstract void onClickCall(String iCode);

        public abstract void onGetICodeCall();
    }

}
