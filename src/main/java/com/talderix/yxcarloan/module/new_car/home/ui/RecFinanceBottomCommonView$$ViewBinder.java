/*
 * Connects a RecFinanceBottomCommonView to its inflated layout. The car, title, apply_num and
 * image views are each found as required views and cast into the target's fields. common_layout
 * gets a debouncing listener that reports the tap through HookUtil before calling the target's
 * OnClick. unbind nulls the four fields but leaves the listener on common_layout.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class RecFinanceBottomCommonView$$ViewBinder<T extends RecFinanceBottomCommonView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car, "field 'carTextView'");
    target.carTextView = finder.castView(view, R.id.car, "field 'carTextView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.apply_num, "field 'applyNumTextView'");
    target.applyNumTextView = finder.castView(view, R.id.apply_num, "field 'applyNumTextView'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The debouncing listener ignores taps until the first one has been handled, so a rapid double
    // tap triggers OnClick only once.
    view = finder.findRequiredView(source, R.id.common_layout, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.carTextView = null;
    target.titleTextView = null;
    target.applyNumTextView = null;
    target.image = null;
  }
}
