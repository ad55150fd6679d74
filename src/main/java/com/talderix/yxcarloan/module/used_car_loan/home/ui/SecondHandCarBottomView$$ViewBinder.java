/*
 * Binds SecondHandCarBottomView's list and its more button. bind finds each view by id in the
 * source, here the inflated child layout, and casts it onto its field. unbind nulls both fields.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.view.AbScrollListView;

public class SecondHandCarBottomView$$ViewBinder<T extends SecondHandCarBottomView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.lv_publish = finder.castView((View) finder.findRequiredView(source, R.id.lv_publish, "field 'lv_publish'"), R.id.lv_publish, "field 'lv_publish'");
    target.more = finder.castView((View) finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
  }

  @Override
  public void unbind(T target) {
    target.lv_publish = null;
    target.more = null;
  }
}
