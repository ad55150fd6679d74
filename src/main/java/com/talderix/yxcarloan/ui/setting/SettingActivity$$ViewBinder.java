/*
 * Wires the settings screen's views for ButterKnife. bind first lets the base binder run, then
 * stores the container layout in the activity. It routes taps on the back button and the logout
 * button to onViewClicked, each passing through HookUtil first. unbind clears the stored
 * container.
 */
package com.talderix.yxcarloan.ui.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends com.talderix.yxcarloan.ui.setting.SettingActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails the whole bind if the id is absent from the inflated layout, so both
    // button ids and ll_container must exist there.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second tap that follows the first before it is handled,
    // so a quick double tap on back finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared; the two click listeners stay on their views, which go away with
    // the activity's layout.
    target.llContainer = null;
  }
}
