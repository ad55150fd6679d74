/*
 * Fills a HomeModuleTagViewAdapter.ViewHolder from one inflated tile. bind finds the required
 * text, image and layout views by id, casts each to its field's type and stores it, and unbind
 * sets all three fields back to null.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HomeModuleTagViewAdapter$ViewHolder$$ViewBinder<T extends HomeModuleTagViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mText = null;
    target.image = null;
    target.mLayout = null;
  }
}
