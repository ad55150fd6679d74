/*
 * NestedScrollView that reports scroll offsets to a listener while the content is not at its
 * bottom. It can also append a loading footer to the end of its single child. The footer is
 * inflated once and is added to or removed from getChildAt(0), which must be a ViewGroup;
 * mHasFooter tracks whether it is attached.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talderix.yxcarloan.R;

/**
 * 添加了滚动回调以及加载到底部小菊花的ScrollView
 */
public class ScrollLoadView extends NestedScrollView {

    private OnScrollPositonListener mListener;
    private View mfooter;
    private boolean mHasFooter = false;
    /**
     * Counts consecutive scroll events at the bottom; it is reset to 0 whenever the view leaves
     * the bottom.
     */
    private int mCalCount;

    public ScrollLoadView(Context context) {
        super(context);
        initFooterView();
    }

    public ScrollLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView();
    }

    public void initFooterView() {
        // Inflated without a parent and given match-width, wrap-height LinearLayout params for
        // when it is added to the content child.
        mfooter = View.inflate(getContext(), R.layout.listview_end_loading_footer, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mfooter.setLayoutParams(params);
    }

    /**
     * 完成到底部的加载
     */
    public void onEndLoadCompeleted() {
        // Removes the footer; has no effect if it is not attached.
        setEndLoadEnable(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        View mContentView = getChildAt(0);
        // The bottom is reached when viewport height plus scroll offset equals content height,
        // e.g. 800 + 1200 == 2000.
        if (getHeight() + getScrollY() == mContentView.getHeight()) {
            mCalCount++;
            if (mCalCount == 1 && mListener != null) {
            }
        } else {
            // The listener gets the new top offset t only while the view is away from the bottom.
            mCalCount = 0;
            if (mListener != null) {
                mListener.onScrollToFixedConditionView(t);
            }
        }
    }

    /**
     * 开启到底部的loading
     */
    public void setEndLoadEnable(boolean enable) {
        if (enable) {
            // mHasFooter keeps the footer from being added twice, since adding a view that already
            // has a parent throws. It also makes removal a no-op when the footer is not attached.
            if (!mHasFooter) {
                ((ViewGroup) getChildAt(0)).addView(mfooter);
                mHasFooter = true;
            }
        } else {  //取消底部loading
            if (mHasFooter) {
                ((ViewGroup) getChildAt(0)).removeView(mfooter);
                mHasFooter = false;
            }
        }

    }

    /**
     * 设置scrollview的滚动监听
     */
    public void setScrollViewListener(OnScrollPositonListener listener) {
        // Replaces any previous listener; null stops the callbacks.
        mListener = listener;
    }

    public interface OnScrollPositonListener {
        /**
         * 滚动且未到底部时的回调
         */
        void onScrollToFixedConditionView(int y);
    }
}
