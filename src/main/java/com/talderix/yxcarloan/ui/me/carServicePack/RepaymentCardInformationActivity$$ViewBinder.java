/*
 * Binds RepaymentCardInformationActivity's title, its five text fields for name, ID, card number,
 * bank and phone, and its no-data layout, then hooks the edit button to onViewClicked. unbind
 * nulls the same seven fields. Each lookup uses findRequiredView, so a layout missing any of these
 * ids fails at bind time, with the quoted field name in the message. The base binder runs first in
 * both bind and unbind.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class RepaymentCardInformationActivity$$ViewBinder<T extends RepaymentCardInformationActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.rci_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.rci_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.rci_id, "field 'mId'");
    target.mId = finder.castView(view, R.id.rci_id, "field 'mId'");
    view = finder.findRequiredView(source, R.id.rci_cardId, "field 'mCardId'");
    target.mCardId = finder.castView(view, R.id.rci_cardId, "field 'mCardId'");
    view = finder.findRequiredView(source, R.id.rci_bankName, "field 'mBankName'");
    target.mBankName = finder.castView(view, R.id.rci_bankName, "field 'mBankName'");
    view = finder.findRequiredView(source, R.id.rci_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.rci_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.rci_no_data_layout, "field 'mNoData'");
    target.mNoData = finder.castView(view, R.id.rci_no_data_layout, "field 'mNoData'");
    view = finder.findRequiredView(source, R.id.rci_editOnClick, "method 'onViewClicked'");
    // The click is debounced, so a quick double tap on edit opens one SMS dialog rather than two.
    // HookUtil.hookOnClick receives each accepted click before the activity does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mTitleView = null;
    target.mName = null;
    target.mId = null;
    target.mCardId = null;
    target.mBankName = null;
    target.mPhone = null;
    target.mNoData = null;
  }
}
