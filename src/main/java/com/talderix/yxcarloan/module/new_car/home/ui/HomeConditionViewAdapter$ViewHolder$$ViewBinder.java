/*
 * Binds the two views of one term cell into a HomeConditionViewAdapter.ViewHolder: text and layout
 * are required, looked up by id in the row view, and cast into mText and mLayout. unbind clears
 * both fields.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HomeConditionViewAdapter$ViewHolder$$ViewBinder<T extends HomeConditionViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
    target.mLayout = null;
  }
}
