/*
 * Compound input for a mobile number. It inflates a layout holding a text field, an action icon,
 * an error tip and an underline. Typed digits are formatted into 3-4-4 groups separated by spaces,
 * and the number is checked when the field loses focus. The focus listener and the public show
 * methods switch among three styles (clear icon, error, tick) by setting the icon, the tip's
 * visibility and the line colour. Listeners get the number with its spaces removed, via getPhone.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.talderix.yxcarloan.utils.Utils;

/**
 * 手机号输入框
 */
public class PhoneInputView extends LinearLayout {
    private EditText mEtPhone;
    private ImageButton mIbClick;
    private TextView mTvErrorTip;
    private ImageView mIvLine;
    /**
     * Decoded once in init and reused on every style switch.
     */
    private Bitmap bitmapError, bitmapRight, bitmapClear;
    /**
     * Underline colours: generalColor for the default and success styles, errorColor for the error
     * style.
     */
    private int generalColor;
    private int errorColor;

    public PhoneInputView(Context context) {
        super(context);
        init();
    }

    public PhoneInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化View
     */
    private void init() {
        setOrientation(VERTICAL);
        // Attaches the layout to this view (attachToRoot true), so the findViewById calls below
        // search its children and must run after this.
        LayoutInflater.from(getContext()).inflate(R.layout.ui_input_phone, this, true);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mIbClick = (ImageButton) findViewById(R.id.ib_click);
        mTvErrorTip = (TextView) findViewById(R.id.tv_error_tip);
        mIvLine = (ImageView) findViewById(R.id.iv_line);
        bitmapClear = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_clear_ic);
        bitmapError = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_error_ic);
        bitmapRight = BitmapFactory.decodeResource(getResources(), R.mipmap.edit_right_ic);
        generalColor = Color.parseColor("#e5e5e5");
        errorColor = Color.parseColor("#e66666");

        mIbClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                // Clearing only acts while the field is focused. The empty text then reaches
                // afterTextChanged, which hides this button and passes "" to the callback.
                if (mEtPhone.hasFocus()) {
                    mEtPhone.setText("");
                    showGeneraView();
                }
            }
        });
        /**
         * 创建一个手机号的输入框焦点监听器
         */
        mEtPhone.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean gainFocus) {
                // Gaining focus always shows the clear icon, whatever style was shown. On losing
                // focus the text goes through getPhone, so Utils.isMobileNO sees digits only, and
                // empty input returns to the default style.
                if (gainFocus) {
                    mIbClick.setImageBitmap(bitmapClear);
                } else {
                    if (!TextUtils.isEmpty(getPhone())) {
                        if (!Utils.isMobileNO(getPhone())) {
                            showErrorView();
                        } else {
                            showSuccessView();
                        }
                    } else {
                        showGeneraView();
                    }
                }
            }
        });
        /**
         * 手机号的输入框文本改变监听
         */
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int cursor, int i1, int i2) {
                // Empty text is left alone; afterTextChanged still runs and hides the button.
                if (charSequence == null || charSequence.length() == 0) return;
                // 按 3-4-4 的格式插入空格，并修正光标位置
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < charSequence.length(); i++) {
                    // Positions 3 and 8 are where separators belong, so a character there is kept
                    // even if it is a space; spaces anywhere else are dropped. Whenever the
                    // builder reaches length 4 or 9 with a non-space last character, a space is
                    // inserted before it. Example: typing a fourth digit into "138" gives "1381";
                    // at i=3 the builder becomes "1381", then "138 1".
                    if (i == 3 || i == 8 || charSequence.charAt(i) != ' ') {
                        sb.append(charSequence.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Rewrites only when the formatting changed. The setText below fires this watcher
                // again, but the text then already matches, which stops the recursion.
                if (!sb.toString().equals(charSequence.toString())) {
                    // cursor is the start of the change. In the example, start 3 gives index 4; sb
                    // has a space at 3 and nothing was deleted (i1 is 0), so index becomes 5, just
                    // after the new digit. Deleting the space in "138 1" gives start 3, i1 1 and
                    // text "1381", which is reformatted to "138 1" with the cursor at 3, before
                    // the space.
                    int index = cursor + 1;
                    if (sb.charAt(cursor) == ' ') {
                        if (i1 == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        // When no space lands at the cursor, a one-character deletion moves the
                        // cursor back from start+1 to start.
                        if (i1 == 1) {
                            index--;
                        }
                    }
                    mEtPhone.setText(sb.toString());
                    mEtPhone.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The action button is shown only while there is text. The callback receives the
                // digits from getPhone, not the spaced text.
                if (editable.length() == 0) {
                    mIbClick.setVisibility(View.GONE);
                } else {
                    mIbClick.setVisibility(View.VISIBLE);
                }
                if (mInputTextChange != null) {
                    mInputTextChange.afterTextChanged(getPhone());
                }
            }
        });
    }

    /**
     * 显示填写正确的样式
     */
    private void showSuccessView() {
        mIbClick.setImageBitmap(bitmapRight);
        mTvErrorTip.setVisibility(View.GONE);
        mIvLine.setBackgroundColor(generalColor);
    }

    /**
     * 获取etPhone 输入的手机号（去掉空格）
     */
    public String getPhone() {
        // Removes every space, so "138 1234 5678" yields "13812345678".
        return mEtPhone.getText().toString().replaceAll(" ", "");
    }

    /**
     * Replaces any earlier callback; null is allowed, since afterTextChanged checks for it.
     */
    public void setInputTextChange(inputTextChange inputTextChange) {
        mInputTextChange = inputTextChange;
    }

    /**
     * 显示手机号输入错误样式
     */
    public void showErrorView() {
        // Shows the error icon and tip and turns the underline to errorColor.
        mIbClick.setImageBitmap(bitmapError);
        mTvErrorTip.setVisibility(View.VISIBLE);
        mIvLine.setBackgroundColor(errorColor);
    }

    /**
     * 显示默认样式
     */
    public void showGeneraView() {
        // Uses the same icon as on focus gain, hides the tip and resets the line colour.
        mIbClick.setImageBitmap(bitmapClear);
        mTvErrorTip.setVisibility(View.GONE);
        mIvLine.setBackgroundColor(generalColor);
    }

    /**
     * Package-private callback, read only in afterTextChanged.
     */
    inputTextChange mInputTextChange;

    /**
     * 手机号的输入框状态回调
     */
    public interface inputTextChange {
        void afterTextChanged(String inputTextNum);
    }


}
