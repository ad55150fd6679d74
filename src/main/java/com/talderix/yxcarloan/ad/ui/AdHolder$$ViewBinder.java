package com.talderix.yxcarloan.ad.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

/**
 * Binds the three views by id. findRequiredView makes a layout missing any of them fail at bind
 * time.
 */
public class AdHolder$$ViewBinder<T extends AdHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'rl_ad'");
    target.rl_ad = finder.castView(view, R.id.rl_ad, "field 'rl_ad'");
    view = finder.findRequiredView(source, R.id.avp_ad, "field 'avp_ad'");
    target.avp_ad = finder.castView(view, R.id.avp_ad, "field 'avp_ad'");
    view = finder.findRequiredView(source, R.id.ll_indicator, "field 'll_indicator'");
    target.ll_indicator = finder.castView(view, R.id.ll_indicator, "field 'll_indicator'");
  }

  /**
   * Clears the view references when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.rl_ad = null;
    target.avp_ad = null;
    target.ll_indicator = null;
  }
}
