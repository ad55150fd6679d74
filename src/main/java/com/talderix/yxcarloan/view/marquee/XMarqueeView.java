/*
 * Builds one child view per adapter item and lets ViewFlipper cycle through them, rebuilding all
 * of them when the adapter reports new data. setAdapter unhooks the previous adapter's listener
 * and hooks this view to the new one, so only the attached view reacts to setData. The interval
 * and the slide animations get defaults only when the layout gives none.
 */
package com.talderix.yxcarloan.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖直方向的跑马灯：每条一页，由 XMarqueeViewAdapter 提供，每隔 3 秒向上翻到下一条，末条后回到第一条。
 * 只有一条时不翻动。getCurrentView() 是正在显示的那条。
 */
public class XMarqueeView extends ViewFlipper implements XMarqueeViewAdapter.OnDataChangedListener {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    /**
     * Namespace used to check whether the layout XML set android:flipInterval itself.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private XMarqueeViewAdapter mAdapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults unless the layout gives its own.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "flipInterval") == null) {
            setFlipInterval(FLIP_INTERVAL);
        }
        if (getInAnimation() == null) {
            setInAnimation(slide(1f, 0f));
        }
        if (getOutAnimation() == null) {
            setOutAnimation(slide(0f, -1f));
        }
    }

    /**
     * Moves vertically by fractions of the view's own height: the in animation runs from 1 to 0,
     * the out animation from 0 to −1, each over ANIM_DURATION.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(XMarqueeViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(null);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.setOnDataChangedListener(this);
        }
        setUpViews();
    }

    public XMarqueeViewAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onChanged() {
        setUpViews();
    }

    private void setUpViews() {
        // Flipping stops and all children are removed before the rebuild, so a refresh starts
        // again at the first item. A fresh view is created and bound for every position; none are
        // reused.
        stopFlipping();
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            View view = mAdapter.onCreateView(this);
            mAdapter.onBindView(this, view, i);
            addView(view);
        }
        // With zero or one child, flipping is never started.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
