/*
 * Wires the two tap targets of a NewCarHelpView. The required views with ids top and close each
 * get a debouncing click listener, which first reports the click through HookUtil and then calls
 * the target's matching handler. No fields are bound, so unbind has nothing to clear.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class NewCarHelpView$$ViewBinder<T extends NewCarHelpView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the handler in that error.
    view = finder.findRequiredView(source, R.id.top, "method 'OnTopLayoutCick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.OnTopLayoutCick();
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'OnCloseCick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.OnCloseCick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
