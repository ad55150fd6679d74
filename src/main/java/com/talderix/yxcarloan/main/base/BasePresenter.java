/*
 * Keeps only a weak link to the view given to attachView, so getBaseView must be checked for null
 * before each use. A later attachView replaces the link.
 */
package com.talderix.yxcarloan.main.base;

import java.lang.ref.WeakReference;

/**
 * Presenter base: holds its view weakly, so a presenter outliving its screen does not keep it.
 */
public abstract class BasePresenter<V extends BaseViewListener> implements BasePresenterListener {

    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    //已回收或未关联时为null
    public V getBaseView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
