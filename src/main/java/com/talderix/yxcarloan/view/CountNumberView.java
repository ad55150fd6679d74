/*
 * Shows a count with thousands separators and a trailing character, and can animate it upward from
 * zero; the ObjectAnimator drives the "number" property by calling setNumber on every frame, so
 * each intermediate value goes through the same formatting.
 */
package com.talderix.yxcarloan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;

public class CountNumberView extends AppCompatTextView {
    public static final String INTREGEX = "%1$01.0f";
    public static final String FLOATREGEX = "%1$01.2f";

    private float number;
    //动画时间
    private int duration = 1500;

    private String regex;


    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // The pattern has no fraction digits, so values are rounded to whole numbers: a frame
        // value of 12345.6 shows as 12,346 followed by the suffix.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        String s = decimalFormat.format(number);
        setText(s + "人");
    }

    public void showNumberWithAnimation(int number, String regix) {
        if (TextUtils.isEmpty(regix)) {
            regex = INTREGEX;
        } else {
            regex = regix;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "number", 0, number);
        objectAnimator.setDuration(duration);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
    }
}
