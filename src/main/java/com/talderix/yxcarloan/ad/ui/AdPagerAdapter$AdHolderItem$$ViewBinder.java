package com.talderix.yxcarloan.ad.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

/**
 * Binds sdv_item by id, failing at bind time if the layout lacks it. Unbind clears the reference.
 */
public class AdPagerAdapter$AdHolderItem$$ViewBinder<T extends AdPagerAdapter.AdHolderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_item, "field 'sdv_item'");
    target.sdv_item = finder.castView(view, R.id.sdv_item, "field 'sdv_item'");
  }

  @Override public void unbind(T target) {
    target.sdv_item = null;
  }
}
