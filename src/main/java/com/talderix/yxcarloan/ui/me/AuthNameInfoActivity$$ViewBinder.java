/*
 * Wires the views of AuthNameInfoActivity's layout to its fields and its click handler, after the
 * base binder binds whatever the superclass declares. bind looks up each id through the finder,
 * which fails with the given description if the view is absent, and then casts the view to the
 * field's type. unbind runs the base unbind first and then clears every field that bind set.
 */
package com.talderix.yxcarloan.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class AuthNameInfoActivity$$ViewBinder<T extends com.talderix.yxcarloan.ui.me.AuthNameInfoActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_idcard_1, "field 'ivIdcard1'");
    target.ivIdcard1 = finder.castView(view, R.id.iv_idcard_1, "field 'ivIdcard1'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_idcard_2, "field 'ivIdcard2'");
    target.ivIdcard2 = finder.castView(view, R.id.iv_idcard_2, "field 'ivIdcard2'");
    view = finder.findRequiredView(source, R.id.tv_expire_data, "field 'tvExpireData'");
    target.tvExpireData = finder.castView(view, R.id.tv_expire_data, "field 'tvExpireData'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // The submit button needs both a field and a listener, so the view found here is cast for the
    // field and then reused for setOnClickListener.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled. Each click is reported to HookUtil before it is forwarded, and onViewClicked tells
    // the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        HookUtil.hookOnClick("doClick", clickedView);
        target.onViewClicked(clickedView);
      }
    });
    // The back button has no field, so only its listener is set, and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        HookUtil.hookOnClick("doClick", clickedView);
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivIdcard1 = null;
    target.tvNumber = null;
    target.ivIdcard2 = null;
    target.tvExpireData = null;
    target.tvMsg = null;
    target.btSubmit = null;
  }
}
