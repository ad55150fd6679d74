/*
 * A LinearLayout that inflates layout_baseline and adds it as its only child, at full width and
 * wrap-content height.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class BaselineView extends LinearLayout {
    private Context mContext;
    private View mMyView;

    public BaselineView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaselineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the root's own layout params are dropped and the params
        // built below apply when it is added.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_baseline, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, lp);
    }

}
