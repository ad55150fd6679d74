/*
 * Base for a reusable piece of UI. The constructor inflates the layout the subclass names, binds
 * its views with ButterKnife, tags the root with the holder and makes the holder the root's click
 * listener, then calls initView(). setData() stores the item and calls refreshView(), so one
 * holder shows new data without being rebuilt.
 */
package com.talderix.yxcarloan.common.ui;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * A piece of a screen built from its own layout: the subclass names the layout, sets up its views
 * once and redraws them from mInfo on every setData. The root view carries the holder as its tag
 * (for reuse in lists) and reports taps to onClick.
 */
public abstract class BaseViewHolder<T> implements View.OnClickListener {
    protected BaseAppCompatActivity mActivity;
    protected T mInfo;
    private final View mRootView;
    private int mViewType;

    public BaseViewHolder(BaseAppCompatActivity activity) {
        mActivity = activity;
        // initLayout() and initView() run from this constructor, before the subclass's own field
        // initializers, so they must not rely on those fields.
        mRootView = LayoutInflater.from(activity).inflate(initLayout(), null);
        ButterKnife.bind(this, mRootView);
        mRootView.setTag(this);
        mRootView.setOnClickListener(this);
        initView();
    }

    /** The layout of this holder. */
    protected abstract int initLayout();

    /** Called once after the views are bound. */
    protected abstract void initView();

    /** Shows mInfo. */
    public abstract void refreshView();

    public void setData(T info) {
        mInfo = info;
        refreshView();
    }

    public View getRootView() {
        return mRootView;
    }

    public void showSelf() {
        mRootView.setVisibility(View.VISIBLE);
    }

    public void hideSelf() {
        mRootView.setVisibility(View.GONE);
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * Only stored here; this class never reads it.
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    /** A tap on the root view; nothing by default. */
    @Override
    public void onClick(View v) {
    }
}
