/*
 * Wires the three child views of CityHeaderView: bind looks up each id in source through the
 * finder, which requires the view to exist, then casts it and stores it in the matching package
 * field. unbind clears the same three fields, so the target holds null references afterward.
 */
package com.talderix.yxcarloan.city.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class CityHeaderView$$ViewBinder<T extends CityHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.history, "field 'history'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    view = finder.findRequiredView(source, R.id.hot, "field 'hot'");
    target.hot = finder.castView(view, R.id.hot, "field 'hot'");
  }

  @Override public void unbind(T target) {
    target.location = null;
    target.history = null;
    target.hot = null;
  }
}
