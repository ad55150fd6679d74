/*
 * Wires HomeCarTagView to its layout: bind looks up the grid_view view, fails if it is absent, and
 * stores it, cast, in mGridView. unbind clears that field again.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HomeCarTagView$$ViewBinder<T extends HomeCarTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mGridView = null;
  }
}
