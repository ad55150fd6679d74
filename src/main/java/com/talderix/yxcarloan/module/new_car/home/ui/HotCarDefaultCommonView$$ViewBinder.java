/*
 * Binds HotCarDefaultCommonView to its layout. bind stores the required car, title and image views
 * in their fields and makes a tap on common_layout call the view's OnCick; unbind nulls the three
 * fields.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class HotCarDefaultCommonView$$ViewBinder<T extends HotCarDefaultCommonView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car, "field 'carTextView'");
    target.carTextView = finder.castView(view, R.id.car, "field 'carTextView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // ButterKnife's DebouncingOnClickListener filters out repeated rapid taps. Each accepted tap
    // is passed to HookUtil.hookOnClick and then to OnCick.
    view = finder.findRequiredView(source, R.id.common_layout, "method 'OnCick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          HookUtil.hookOnClick("doClick",clicked);
          target.OnCick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.carTextView = null;
    target.titleTextView = null;
    target.image = null;
  }
}
