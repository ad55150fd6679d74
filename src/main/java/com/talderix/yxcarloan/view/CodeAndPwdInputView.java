/*
 * Compound input row that works in one of two modes, set by the isPwdType attribute or flipped by
 * switchView: a masked password field with a show/hide eye button and a forgot-password link, or a
 * numeric verification-code field whose right-hand link starts a 60-second countdown. init
 * inflates the layout and wires the shared listeners only on its first run, then applies the
 * mode-specific setup each time it is called. Edits are forwarded to an optional inputTextChange
 * callback, and taps on the right link go to OnClickRightListener. Callers switch the underline
 * and error tip with showErrorView and showSuccessView.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

/**
 * 描述：输入密码或者是验证码的控件
 */
public class CodeAndPwdInputView extends LinearLayout {

    private boolean isPwdType;
    private TextView mTvErrorTip;
    private EditText mEtCodeOrPwd;
    private TextView mTvClick;
    private ImageButton mIbEye;
    private ImageButton mIbClear;
    private ImageView mIvLine;
    private LinearLayout mLlTip;
    private ImageButton mIbTip;

    private Bitmap openEyeIc;
    private Bitmap closeEyeIc;
    private Bitmap bitmapError;

    private int errorColor;
    private int generalColor;

    /**
     * True while the password text is masked; the eye button flips it and uses it to pick both the
     * icon and the transformation method.
     */
    private boolean isCiphertext = true;

    /**
     * Seconds left in the code countdown; the tick decrements it, and it is put back to 60 when
     * the countdown ends or init cancels it.
     */
    int count_time = 60;
    Handler handler = new Handler();
    /**
     * Countdown tick; it is non-null from startCountDown until the countdown ends or init cancels
     * it, and the code-mode click handler checks it to ignore taps meanwhile.
     */
    Runnable runnable;
    public OnClickRightListener mOnClickRightListener;
    PhoneInputView.inputTextChange  mInputTextChange;

    /**
     * Unlike the other constructors this one does not call init, so no child views or listeners
     * are created here.
     */
    public CodeAndPwdInputView(Context context) {
        super(context);
    }

    public CodeAndPwdInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CodeAndPwdInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 初始化
     */
    private void init(AttributeSet attrs) {
        // Only the first call inflates and wires listeners; switchView calls init again with null
        // attrs, and this guard stops a second copy of the layout and keeps isPwdType from being
        // re-read over the value just flipped.
        if (getChildCount() == 0) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CodeAndPwdInputView);
            if (array != null) {
                isPwdType = array.getBoolean(R.styleable.CodeAndPwdInputView_isPwdType, false);
                array.recycle();
            }
            setOrientation(LinearLayout.VERTICAL);
            LayoutInflater.from(getContext()).inflate(R.layout.ui_input_code_pwd, this, true);
            mEtCodeOrPwd = findViewById(R.id.et_code_or_pwd);
            mTvClick = findViewById(R.id.tv_click);
            mIbEye = findViewById(R.id.ib_eye);
            mIbClear = findViewById(R.id.ib_clear);
            mTvErrorTip = findViewById(R.id.tv_error_tip);
            mIbTip = findViewById(R.id.ib_tip);
            mLlTip = findViewById(R.id.ll_tip);
            mIvLine = findViewById(R.id.iv_line);

            bitmapError = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_error_ic);
            generalColor = Color.parseColor("#e5e5e5");
            errorColor = Color.parseColor("#e66666");

            mIbTip.setImageBitmap(bitmapError);

            mTvClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick",v);
                    if (mOnClickRightListener != null) {
                        // In code mode a tap is ignored while a countdown exists, so a new code
                        // can be requested only after it ends; in password mode every tap is
                        // passed on.
                        if(!isPwdType){
                            if (runnable==null){
                                mOnClickRightListener.onClick();
                            }
                        }else{
                            mOnClickRightListener.onClick();
                        }
                    }
                }
            });
            // The clear button shows only while the field has focus; afterTextChanged also toggles
            // it by whether the text is empty.
            mEtCodeOrPwd.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mIbClear.setVisibility(View.VISIBLE);
                    } else {
                        mIbClear.setVisibility(View.GONE);
                    }
                }
            });
            mEtCodeOrPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        mIbClear.setVisibility(View.GONE);
                    } else {
                        mIbClear.setVisibility(View.VISIBLE);
                    }
                    // Called on every edit, including the clearing done by the clear button and
                    // switchView, so the callback can receive an empty string.
                    if (mInputTextChange != null) {
                        mInputTextChange.afterTextChanged(s.toString());
                    }
                }
            });
            mIbClear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick",v);
                    // The error state is reset before the field is emptied, so a fresh entry
                    // starts with the normal underline.
                    showSuccessView();
                    mEtCodeOrPwd.setText("");
                }
            });
        }
        // On a repeat init any running countdown is cancelled and the counter restored, so
        // switching back to code mode shows the idle get-code label.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            count_time = 60;
            runnable = null;
        }
        if (isPwdType) {
            mEtCodeOrPwd.setHint(R.string.enter_password);
            mEtCodeOrPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtCodeOrPwd.setTransformationMethod(isCiphertext ?
                    HideReturnsTransformationMethod.getInstance() :
                    PasswordTransformationMethod.getInstance());
            mTvErrorTip.setText(R.string.err_pw);
            mTvClick.setTextColor(errorColor);
            mTvClick.setText(R.string.forget_password);

            openEyeIc = BitmapFactory.decodeResource(getResources(), R.mipmap.open_eye);
            closeEyeIc = BitmapFactory.decodeResource(getResources(), R.mipmap.close_eye);
            mIbEye.setImageBitmap(closeEyeIc);
            mIbEye.setVisibility(View.VISIBLE);
            mEtCodeOrPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIbEye.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick",v);
                    isCiphertext = !isCiphertext;
                    mIbEye.setImageBitmap(isCiphertext ? closeEyeIc : openEyeIc);
                    mEtCodeOrPwd.setTransformationMethod(isCiphertext ?
                            PasswordTransformationMethod.getInstance() :
                            HideReturnsTransformationMethod.getInstance());
                    // Replacing the transformation method can move the cursor, so it is placed
                    // back at the end of the text.
                    mEtCodeOrPwd.setSelection(mEtCodeOrPwd.getText().length());
                }
            });

        } else {
            // Code mode shows plain digits, and the eye button is hidden since there is nothing to
            // unmask.
            mEtCodeOrPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEtCodeOrPwd.setHint(R.string.enter_validate_code);
            mEtCodeOrPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTvClick.setTextColor(errorColor);
            mTvClick.setText(R.string.get_validate_code);
            mIbEye.setVisibility(View.GONE);
            mTvErrorTip.setText(R.string.validate_code_error);
        }
    }

    public String getString() {
        // Removes every space character, e.g. "12 34" returns "1234"; other whitespace such as
        // tabs is kept.
        return mEtCodeOrPwd.getText().toString().replaceAll(" ", "");
    }

    public void hideClick() {
        mTvClick.setVisibility(View.GONE);
    }
    public boolean isPwdType() {
        return isPwdType;
    }

    public void setHint(String text) {
        mEtCodeOrPwd.setHint(text);
    }

    public void setInputTextChange(PhoneInputView.inputTextChange  mInputTextChange) {
        this.mInputTextChange = mInputTextChange;
    }

    /**
     * 这个View的右边点击事件
     */
    public interface OnClickRightListener {
        void onClick();
    }

    /**
     * 描述：字符串改变时的监听
     */
    public interface inputTextChange {
        void afterTextChanged(String s);
    }

    /**
     * 设置这个View的右边点击事件的监听事件
     */
    public void setOnClickRightListener(OnClickRightListener onClickRightListener) {
        mOnClickRightListener = onClickRightListener;
    }

    /**
     * 显示错误
     */
    public void showErrorView() {
        // Only the tip row and underline colour change; the tip text itself was set by init for
        // the current mode.
        mLlTip.setVisibility(View.VISIBLE);
        mIvLine.setBackgroundColor(errorColor);
    }

    /**
     * 显示正常状态
     */
    public void showSuccessView() {
        mIvLine.setBackgroundColor(generalColor);
        mLlTip.setVisibility(View.GONE);
    }

    public void startCountDown() {
        if (runnable == null) {
            // Each tick writes the remaining seconds, then decrements; when the counter reaches
            // zero the label is replaced in the same tick, so 60S to 2S are visible and the
            // get-code label returns about 59 seconds after the start.
            runnable = new Runnable() {
                @Override
                public void run() {
                    mTvClick.setText(String.format("%dS", count_time));
                    count_time--;
                    if (count_time > 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        handler.removeCallbacks(this);
                        count_time = 60;
                        runnable = null;
                        mTvClick.setTextColor(errorColor);
                        mTvClick.setText(R.string.get_validate_code);
                    }
                }
            };
        }
        handler.post(runnable);
        // The link is greyed while the countdown runs and set back to the error colour by the
        // final tick.
        mTvClick.setTextColor(generalColor);
    }

    public void switchView() {
        isPwdType = !isPwdType;
        // The text is emptied before init runs so an entry from one mode does not carry into the
        // other.
        mEtCodeOrPwd.setText("");
        init(null);
    }

}
