/*
 * Looks up the view with id img in the source, stores it in the holder's imageView field and fails
 * if it is missing; unbind clears that field so the holder drops the view.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeImageViewPagerAdapter$ViewHolder$$ViewBinder<T extends HomeImageViewPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
  }

  public void unbind(T target) {
    target.imageView = null;
  }
}
