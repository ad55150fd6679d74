/*
 * A TextView that always reports itself as focused, so framework behaviour that checks isFocused,
 * such as marquee scrolling of single-line text, runs even while another view holds focus.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 始终视为已获得焦点
    @Override
    public boolean isFocused() {
        return true;
    }
}
