/*
 * Tag view that inflates layout_new_car_hot_tag, binds its text view and adds the layout as its
 * only child, then lets callers set the tag text. Both constructors run the same init, so textView
 * is bound before any setText call can reach it.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

/**
 *     desc   : 标签视图
 */
public class NewCarHotTagView extends LinearLayout {
    private Context mContext;
    private View mMyView;
    @Bind(R.id.new_car_hot_text)
    TextView textView;

    public NewCarHotTagView(Context context) {
        super(context);
        mContext = context;
        initData();
        initView();
    }

    public NewCarHotTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        // The layout is inflated with no parent, so the size of the child comes from the params
        // passed to addView below.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_car_hot_tag, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Binding searches inside mMyView, so it works before that layout is attached to this
        // view.
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, params);
    }

    /**
     * Null or empty text is ignored, and the previous text stays.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }
}
