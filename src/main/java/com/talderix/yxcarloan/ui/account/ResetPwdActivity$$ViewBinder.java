/*
 * Binds ResetPwdActivity's two password inputs, title and button into its fields through
 * ButterKnife. Clicks on bt_login and ib_back go through debounced listeners that report to
 * HookUtil.hookOnClick before calling onViewClicked. unbind clears the four fields after the
 * parent binder has run.
 */
package com.talderix.yxcarloan.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so views declared by the base class are bound before this
    // activity's views.
    super.bind(finder, target, source);

    View view;
    target.cpiPwd1 = finder.castView((View) finder.findRequiredView(source, R.id.cpi_pwd_1, "field 'cpiPwd1'"), R.id.cpi_pwd_1, "field 'cpiPwd1'");
    target.cpiPwd2 = finder.castView((View) finder.findRequiredView(source, R.id.cpi_pwd_2, "field 'cpiPwd2'"), R.id.cpi_pwd_2, "field 'cpiPwd2'");
    // One lookup of bt_login both fills btLogin and receives the listener; if the id is missing,
    // the quoted description is reported.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // ib_back has no field, so it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        HookUtil.hookOnClick("doClick", p0);
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cpiPwd1 = null;
    target.cpiPwd2 = null;
    target.btLogin = null;
    target.tvTitle = null;
  }
}
