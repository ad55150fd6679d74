/*
 * Binds HomeConditionView to its layout: the title and grid_view views are required, looked up by
 * id in the source view, and cast into title and mGridView. unbind sets both fields back to null.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HomeConditionView$$ViewBinder<T extends HomeConditionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.grid_view, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mGridView = null;
  }
}
