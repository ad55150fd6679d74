/*
 * Binds HomeLikeView's list to the view with id recycler_view as a MyListView and its header to
 * home_like_title as a NewCarCommTitleView, failing if either is missing. unbind clears both
 * fields.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.view.MyListView;

public class HomeLikeView$$ViewBinder<T extends HomeLikeView> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (MyListView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.home_like_title, "field 'titleView'");
    target.titleView = (NewCarCommTitleView) finder.castView(view, R.id.home_like_title, "field 'titleView'");
  }

  /**
   * Both fields that bind sets are cleared here.
   */
  public void unbind(T target) {
    target.recyclerView = null;
    target.titleView = null;
  }
}
