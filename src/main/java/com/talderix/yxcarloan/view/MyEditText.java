/*
 * An AppCompatEditText that puts a clear icon in the right compound-drawable slot while the
 * feature is enabled and the text is not empty. Both the text watcher and setCloseVisibility go
 * through updateCloseIcon, which keeps the other three compound drawables as they are.
 * onTouchEvent empties the field when a tap is released over the icon's area.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talderix.yxcarloan.R;

/**
 * 带清除按钮的输入框：setCloseVisibility(true) 且有内容时右边显示清除图标，点它清空内容。
 */
public class MyEditText extends AppCompatEditText {

    private Drawable mCloseDrawable;
    private boolean mCloseVisible;

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCloseDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.edit_clear_ic);
        // The icon is a square 1.2 times the text size, so a 40 px text size gives a 48 px icon.
        // The size is fixed once, at construction.
        int size = (int) (getTextSize() * 1.2f);
        mCloseDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCloseIcon();
            }
        });
    }

    /**
     * 是否显示清除按钮（无内容时不显示）
     */
    public void setCloseVisibility(boolean visible) {
        mCloseVisible = visible;
        updateCloseIcon();
    }

    private boolean isCloseShown() {
        return mCloseVisible && getText() != null && getText().length() > 0;
    }

    private void updateCloseIcon() {
        if (mCloseDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom, so only the right slot is
        // replaced.
        setCompoundDrawables(drawables[0], drawables[1], isCloseShown() ? mCloseDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap on the clear icon at the right end empties the field.
        if (event.getAction() == MotionEvent.ACTION_UP && isCloseShown()) {
            // The hit test checks only x. Any release at or right of the width minus the right
            // padding minus the icon width counts, at any height.
            int iconLeft = getWidth() - getPaddingRight() - mCloseDrawable.getBounds().width();
            if (event.getX() >= iconLeft) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
