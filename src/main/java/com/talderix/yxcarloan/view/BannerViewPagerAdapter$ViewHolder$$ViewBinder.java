/*
 * Binds the ViewHolder's SimpleDraweeView from the img id of the item view, throwing if the view
 * is missing, and nulls the field on unbind.
 */
package com.talderix.yxcarloan.view;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class BannerViewPagerAdapter$ViewHolder$$ViewBinder<T extends BannerViewPagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
