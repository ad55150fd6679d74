/*
 * Binds the new_car_hot_text view in the source to the target's textView field, cast to that
 * field's type, and nulls the field on unbind so the view is no longer referenced.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class NewCarHotTagView$$ViewBinder<T extends NewCarHotTagView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_car_hot_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.new_car_hot_text, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}
