/*
 * Binds an ImageViewPagerAdapter page holder. bind finds the img view by id and casts it onto
 * imageView, and unbind clears that field.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageViewPagerAdapter$ViewHolder$$ViewBinder<T extends ImageViewPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.imageView = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'imageView'"), R.id.img, "field 'imageView'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
  }
}
