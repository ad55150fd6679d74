/*
 * Butter Knife binder for FinancialInfoListActivity. It runs the base activity binding, then finds
 * six views in source by id, casts each to its field type and stores it on the target.
 * findRequiredView fails when an id is absent, so the layout must contain all six. unbind clears
 * the same six fields after the base unbind.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.ExpendTabItemView;
import com.talderix.yxcarloan.view.TitleView;

public class FinancialInfoListActivity$$ViewBinder<T extends com.talderix.yxcarloan.module.new_car.product_list.ui.FinancialInfoListActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent's views are bound first, and this class's fields are set on top of them.
    super.bind(finder, target, source);

    View view;
    // Each description string names the target field, so a failed lookup or cast reports which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.<TitleView>castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.tab_view, "field 'mTabView'");
    target.mTabView = finder.<LinearLayout>castView(view, R.id.tab_view, "field 'mTabView'");
    view = finder.findRequiredView(source, R.id.downPayment, "field 'mDownPaymentTabView'");
    target.mDownPaymentTabView = finder.<ExpendTabItemView>castView(view, R.id.downPayment, "field 'mDownPaymentTabView'");
    view = finder.findRequiredView(source, R.id.repayment_period, "field 'mRepaymentPeriodTabView'");
    target.mRepaymentPeriodTabView = finder.<ExpendTabItemView>castView(view, R.id.repayment_period, "field 'mRepaymentPeriodTabView'");
    view = finder.findRequiredView(source, R.id.prolist_data, "field 'mProListDataView'");
    target.mProListDataView = finder.<EndLoadListView>castView(view, R.id.prolist_data, "field 'mProListDataView'");
    view = finder.findRequiredView(source, R.id.not_data_layout, "field 'notData'");
    target.notData = finder.<LinearLayout>castView(view, R.id.not_data_layout, "field 'notData'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // This nulls exactly the fields bound above, so the activity keeps no view references after
    // unbind.
    target.mTitleView = null;
    target.mTabView = null;
    target.mDownPaymentTabView = null;
    target.mRepaymentPeriodTabView = null;
    target.mProListDataView = null;
    target.notData = null;
  }
}
