/*
 * Binds WithdrawAccountActivity's subtitle and button row to its fields and sends clicks on the
 * back, cancel and confirm buttons to its onViewClicked method. Each click passes the clicked view
 * to HookUtil first. The parent binder runs first in both bind and unbind. unbind clears only
 * tvSubTitle and llButton, because the three buttons are looked up just to attach listeners.
 */
package com.talderix.yxcarloan.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class WithdrawAccountActivity$$ViewBinder<T extends WithdrawAccountActivity> extends BaseAppCompatActivity$$ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder,target,source);
      View view;
      target.tvSubTitle = finder.castView(finder.findRequiredView(source,R.id.tv_sub_title,"field 'tvSubTitle'"),R.id.tv_sub_title,"field 'tvSubTitle'");
      target.llButton = finder.castView(finder.findRequiredView(source,R.id.ll_button,"field 'llButton'"),R.id.ll_button,"field 'llButton'");
      view = finder.findRequiredView(source,R.id.ib_back,"method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {HookUtil.hookOnClick("doClick",view);
            target.onViewClicked(view);
          }
      });
      // The view variable is reused for each button; all three listeners call the same handler,
      // which tells them apart by id.
      view = finder.findRequiredView(source,R.id.bt_cancle,"method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {HookUtil.hookOnClick("doClick",view);
            target.onViewClicked(view);
          }
      });
      view = finder.findRequiredView(source,R.id.bt_ok,"method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {HookUtil.hookOnClick("doClick",view);
            target.onViewClicked(view);
          }
      });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvSubTitle = null;
      target.llButton = null;
  }
}
