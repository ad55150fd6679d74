/*
 * Binds HomeConditionTagView: condition is looked up by id and stored in conditionLayout. The more
 * view gets a debouncing click listener that first calls HookUtil.hookOnClick with the view and
 * then OnMoreClick on the target. unbind clears conditionLayout but leaves that listener in place.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class HomeConditionTagView$$ViewBinder<T extends HomeConditionTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.condition, "field 'conditionLayout'");
    target.conditionLayout = finder.castView(view, R.id.condition, "field 'conditionLayout'");
    view = finder.findRequiredView(source, R.id.more, "method 'OnMoreClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        HookUtil.hookOnClick("doClick", clickedView);
        target.OnMoreClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.conditionLayout = null;
  }
}
