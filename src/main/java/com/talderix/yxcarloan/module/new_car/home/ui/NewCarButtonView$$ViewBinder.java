/*
 * Binds NewCarButtonView's label to new_car_button_text in its inflated layout, failing with the
 * quoted field name if that id is missing, and clears it on unbind.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class NewCarButtonView$$ViewBinder<T extends NewCarButtonView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_car_button_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.new_car_button_text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
