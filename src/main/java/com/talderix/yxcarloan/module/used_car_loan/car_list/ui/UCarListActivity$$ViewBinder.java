/*
 * Copies the six views the used-car list screen needs from its layout into the activity's fields,
 * after the base binder has bound its own fields, and clears them again on unbind. Because each
 * lookup uses findRequiredView, a layout missing any of these ids fails at bind time instead of
 * leaving a field null.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.EndLoadListView;

public class UCarListActivity$$ViewBinder<T extends com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so base-class fields are set before these six.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    // castView casts the found view to the field's type; the description string names the field in
    // any error it reports.
    target.rlBack = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view = finder.findRequiredView(source, R.id.fl_filter, "field 'flFilter'");
    target.flFilter = (FrameLayout) finder.castView(view, R.id.fl_filter, "field 'flFilter'");
    view = finder.findRequiredView(source, R.id.lv_info, "field 'lvInfo'");
    target.lvInfo = (EndLoadListView) finder.castView(view, R.id.lv_info, "field 'lvInfo'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views.
    super.unbind(target);

    target.rlBack = null;
    target.llSearch = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.flFilter = null;
    target.lvInfo = null;
  }
}
