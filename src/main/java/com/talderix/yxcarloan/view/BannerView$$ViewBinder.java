/*
 * Binds BannerView's img pager and indicator row from the views found under source by resource id,
 * and clears both fields on unbind.
 */
package com.talderix.yxcarloan.view;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class BannerView$$ViewBinder<T extends BannerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.img = null;
    target.indicator = null;
  }
}
