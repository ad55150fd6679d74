/*
 * Binds the title, the list and the pull-to-refresh container of UserProtocolActivity's layout to
 * its fields, and routes back-button clicks to onViewClicked. Each lookup fails with the given
 * description if the view is absent. unbind clears the three fields after the base unbind.
 */
package com.talderix.yxcarloan.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class UserProtocolActivity$$ViewBinder<T extends com.talderix.yxcarloan.ui.me.UserProtocolActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_scrollview, "field 'refreshScrollview'");
    target.refreshScrollview = finder.castView(view, R.id.refresh_scrollview, "field 'refreshScrollview'");
    // The back button has no field. Its debouncing listener reports the click to HookUtil and then
    // calls the no-argument onViewClicked, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshScrollview = null;
  }
}
