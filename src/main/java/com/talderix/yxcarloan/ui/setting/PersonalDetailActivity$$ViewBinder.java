/*
 * Binds PersonalDetailActivity's views after the base binder has run. It looks up the title,
 * container and clear button, casts them into the activity's fields, and routes clicks on the
 * button and the back control to onViewClicked. Each click is first reported through HookUtil.
 * unbind clears the fields again.
 */
package com.talderix.yxcarloan.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class PersonalDetailActivity$$ViewBinder<T extends PersonalDetailActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the base activity's views first, so a missing view in either layout
    // fails inside bind.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.bt_login_out, "field 'btLoginOut' and method 'onViewClicked'");
    target.btLoginOut = finder.castView(view, R.id.bt_login_out, "field 'btLoginOut'");
    // DebouncingOnClickListener drops a second click that arrives straight after the first, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // ib_back is only given a listener and has no field, so only these three fields need clearing.
    target.tvTitle = null;
    target.llContainer = null;
    target.btLoginOut = null;
  }
}
