/*
 * Wires the about screen's views once its layout is inflated. bind lets the parent binder run
 * first, then stores the version text view in the activity and attaches click listeners to four
 * required views. Each click goes to HookUtil.hookOnClick and then to the activity's single
 * onViewClicked handler, which tells the views apart by id. unbind clears the one stored field
 * after the parent's unbind.
 */
package com.talderix.yxcarloan.ui.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the base class's views first, so this binder only adds the views declared
    // on AboutUsActivity.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, so a renamed or removed view
    // fails at bind time rather than with a later null.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeated clicks, so a double tap cannot, for example,
    // open the dial dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        // HookUtil gets the click before the handler, so it still sees it when the handler
        // finishes the activity.
        HookUtil.hookOnClick("doClick",view);
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        HookUtil.hookOnClick("doClick",view);
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        HookUtil.hookOnClick("doClick",view);
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        HookUtil.hookOnClick("doClick",view);
        target.onViewClicked(view);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only tvVersion is held in a field; the click listeners stay on their views.
    target.tvVersion = null;
  }
}
