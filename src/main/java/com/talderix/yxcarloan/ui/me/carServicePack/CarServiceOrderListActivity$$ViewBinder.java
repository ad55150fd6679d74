/*
 * Binds CarServiceOrderListActivity's four view fields and its profile-guide click to views found
 * in the given source, and clears those fields on unbind. bind lets the base binder run first. It
 * then looks up each view by id, casts it to the field's type and assigns it. The quoted strings
 * only name the field or method in the error raised when a required view is missing.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class CarServiceOrderListActivity$$ViewBinder<T extends CarServiceOrderListActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.refresh_scrollview, "field 'mRefreshScrollView'");
    target.mRefreshScrollView = finder.castView(view, R.id.refresh_scrollview, "field 'mRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.csol_RecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.csol_RecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.csol_viewProfileLayout, "field 'mViewProfileLayout'");
    target.mViewProfileLayout = finder.castView(view, R.id.csol_viewProfileLayout, "field 'mViewProfileLayout'");
    view = finder.findRequiredView(source, R.id.csol_viewProfileOnClick, "method 'onViewClicked'");
    // DebouncingOnClickListener drops taps that come in quick succession. Each accepted tap goes
    // to HookUtil.hookOnClick first and then to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the four fields are nulled; the click listener set in bind stays on its view.
    super.unbind(target);
    target.mTitleView = null;
    target.mRefreshScrollView = null;
    target.mRecyclerView = null;
    target.mViewProfileLayout = null;
  }
}
