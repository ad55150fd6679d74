/*
 * A TextView whose selected state flips on each click, with the new state reported to an optional
 * listener; setSelectedState changes the state without notifying it. At construction, if the text
 * colors do not differ between the selected and plain enabled states, it installs its own
 * two-color list so that selection shows.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.talderix.yxcarloan.R;

/**
 * 可选中的文字：点一下在选中与未选中之间切换，并把新状态告诉监听者。
 * 选中时文字为红色（布局未给出按状态变化的文字颜色时）。
 */
public class SelectTextView extends AppCompatTextView {

    private SelectTextViewOnClickListener mListener;

    public interface SelectTextViewOnClickListener {
        /**
         * @param checked 点击后是否选中
         */
        void onClick(boolean checked);
    }

    public SelectTextView(Context context) {
        this(context, null);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorStateList colors = getTextColors();
        // Both lookups fall back to 0. A single plain text color gives equal results, so it is
        // replaced.
        if (colors.getColorForState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, 0)
                == colors.getColorForState(new int[]{android.R.attr.state_enabled}, 0)) {
            setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{ContextCompat.getColor(context, R.color.color_text_app_red),
                            ContextCompat.getColor(context, R.color.color_text_unselected)}));
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the state after the flip, so the first click on an unselected
                // view reports true.
                setSelected(!isSelected());
                if (mListener != null) {
                    mListener.onClick(isSelected());
                }
            }
        });
    }

    public void setSelectTextViewOnClickListener(SelectTextViewOnClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置选中状态，不通知监听者
     */
    public void setSelectedState(boolean selected) {
        setSelected(selected);
    }
}
