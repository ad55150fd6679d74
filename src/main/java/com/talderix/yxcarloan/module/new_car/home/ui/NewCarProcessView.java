/*
 * Static flow view that inflates layout_new_car_process once in either constructor and adds it as
 * its only child, filling the width with wrapped height. Nothing is bound, and no method changes
 * the view later.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talderix.yxcarloan.R;

/**
 * <p>
 * desc  : 流程视图
 */
public class NewCarProcessView extends LinearLayout {
    private Context mContext;
    private View mMyView;

    public NewCarProcessView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public NewCarProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, so the root's own size attributes are replaced
        // by the params given to addView.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_car_process, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.addView(mMyView, params);
    }
}
