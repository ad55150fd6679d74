/*
 * Connects LoginRevisionActivity's layout to its fields and click handler through ButterKnife.
 * bind looks up each required view in source and casts it into the matching field. It gives
 * clickable views debounced listeners that call HookUtil.hookOnClick and then forward to
 * onViewClicked. Five views get fields and five get listeners; tv_switch and bt_login are in both
 * sets. unbind clears the five fields after the parent binder has run its own unbind.
 */
package com.talderix.yxcarloan.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class LoginRevisionActivity$$ViewBinder<T extends LoginRevisionActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so views that BaseAppCompatActivity declares are bound before
    // this subclass's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so an id
    // renamed in the XML must also be renamed here.
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
    // The same view reference fills the field and receives the listener, so each of these views is
    // looked up only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    target.pivPhone = finder.castView((View) finder.findRequiredView(source, R.id.piv_phone, "field 'pivPhone'"), R.id.piv_phone, "field 'pivPhone'");
    target.cpiCode = finder.castView((View) finder.findRequiredView(source, R.id.cpi_code, "field 'cpiCode'"), R.id.cpi_code, "field 'cpiCode'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    target.thirdPartyLayout = finder.castView((View) finder.findRequiredView(source, R.id.login_third_party_layout, "field 'thirdPartyLayout'"), R.id.login_third_party_layout, "field 'thirdPartyLayout'");
    // ib_back, tv_notice_1 and tv_notice_2 only need click handling, so they get listeners but no
    // field.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the five field references are nulled here; the listeners attached in bind stay on their
    // views.
    target.tvSwitch = null;
    target.pivPhone = null;
    target.cpiCode = null;
    target.btLogin = null;
    target.thirdPartyLayout = null;
  }
}
