/*
 * Wires AboutActivity's layout views to its fields after the base binder runs, and sends taps on
 * the phone view to the activity's OnPhone handler through a debouncing listener that first
 * reports the click to HookUtil. unbind calls the base unbind and then clears the two view fields,
 * so the activity no longer holds them.
 */
package com.talderix.yxcarloan.module.user.user_setup.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.TitleView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.<TitleView>castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.<TextView>castView(view, R.id.version, "field 'version'");
    // The phone view has no field and is looked up only to attach the click listener, so unbind
    // has nothing to clear for it; the description string names the method so a missing view can
    // be traced to OnPhone.
    view = finder.findRequiredView(source, R.id.phone, "method 'OnPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.OnPhone();
      }
    });

  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTitleView = null;
    target.version = null;
  }
}
