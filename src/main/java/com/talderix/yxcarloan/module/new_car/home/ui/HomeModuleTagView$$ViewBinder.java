/*
 * Connects HomeModuleTagView to its layout. bind looks up the required R.id.grid_view view, casts
 * it and stores it in mGridView, and unbind sets that field back to null.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HomeModuleTagView$$ViewBinder<T extends HomeModuleTagView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
  }

  @Override
  public void unbind(T target) {
    target.mGridView = null;
  }
}
