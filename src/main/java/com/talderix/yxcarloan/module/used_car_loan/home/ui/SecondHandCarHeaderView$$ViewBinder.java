/*
 * Connects the header view to its layout. bind looks up each required child by id, casts it to the
 * field's type and stores it on the target. For the three entry rows it also installs a debounced
 * click listener that reports the click to HookUtil before calling the target's handler method.
 * unbind clears the fields.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

/**
 * T is the header view, and bind must run after its layout is inflated so the ids resolve inside
 * source.
 */
public class SecondHandCarHeaderView$$ViewBinder<T extends com.talderix.yxcarloan.module.used_car_loan.home.ui.SecondHandCarHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.top_ad_layout, "field 'topAdLayout'");
    target.topAdLayout = finder.castView(view, R.id.top_ad_layout, "field 'topAdLayout'");
    view = finder.findRequiredView(source, R.id.top_ad, "field 'topAd'");
    target.topAd = finder.castView(view, R.id.top_ad, "field 'topAd'");
    view = finder.findRequiredView(source, R.id.top_indicator, "field 'topIndicator'");
    target.topIndicator = finder.castView(view, R.id.top_indicator, "field 'topIndicator'");
    view = finder.findRequiredView(source, R.id.vp_asp_tip, "field 'vp_asp_tip'");
    target.vp_asp_tip = finder.castView(view, R.id.vp_asp_tip, "field 'vp_asp_tip'");
    view = finder.findRequiredView(source, R.id.ll_trade_layout, "field 'll_trade_layout'");
    target.ll_trade_layout = finder.castView(view, R.id.ll_trade_layout, "field 'll_trade_layout'");
    view = finder.findRequiredView(source, R.id.rl_go_shopping, "field 'rl_go_shopping' and method 'OnShoppingClick'");
    target.rl_go_shopping = finder.castView(view, R.id.rl_go_shopping, "field 'rl_go_shopping'");
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reporting comes before the handler call, so the click is recorded even if the handler
        // throws.
        HookUtil.hookOnClick("doClick", p0);
        target.OnShoppingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_car, "field 'rl_choose_car' and method 'OnChooseClick'");
    target.rl_choose_car = finder.castView(view, R.id.rl_choose_car, "field 'rl_choose_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.OnChooseClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_money_car, "field 'rl_money_car' and method 'OnMoneyClick'");
    target.rl_money_car = finder.castView(view, R.id.rl_money_car, "field 'rl_money_car'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.OnMoneyClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.topAdLayout = null;
    target.topAd = null;
    target.topIndicator = null;
    target.vp_asp_tip = null;
    target.ll_trade_layout = null;
    target.rl_go_shopping = null;
    target.rl_choose_car = null;
    target.rl_money_car = null;
  }
}
