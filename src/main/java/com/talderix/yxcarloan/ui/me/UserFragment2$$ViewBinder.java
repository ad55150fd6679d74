/*
 * Binds the views of a UserFragment2 layout into the fragment's fields and sends clicks on five of
 * those views to its onViewClicked handler. Each click goes to HookUtil.hookOnClick first. bind
 * looks up each id in source through the Finder, casts the view and stores it. unbind sets the
 * same twelve fields back to null. Views bound only for clicks (iv_clicke_view, fl_apply_car_pack,
 * bt_update_data) get no field, so unbind does not touch them.
 */
package com.talderix.yxcarloan.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class UserFragment2$$ViewBinder<T extends UserFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup. The description passed with each id names the field
   * or method that needs the view, and the Finder uses that text when it reports a missing
   * required view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_scrollview, "field 'mRefreshScrollView'");
    target.mRefreshScrollView = finder.castView(view, R.id.refresh_scrollview, "field 'mRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.iv_real_name, "field 'ivRealName'");
    target.ivRealName = finder.castView(view, R.id.iv_real_name, "field 'ivRealName'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = finder.castView(view, R.id.tv_real_name, "field 'tvRealName'");
    view = finder.findRequiredView(source, R.id.tv_update_data, "field 'tvUpdateData'");
    target.tvUpdateData = finder.castView(view, R.id.tv_update_data, "field 'tvUpdateData'");
    view = finder.findRequiredView(source, R.id.ll_car_service_pack, "field 'llCarServicePack'");
    target.llCarServicePack = finder.castView(view, R.id.ll_car_service_pack, "field 'llCarServicePack'");
    view = finder.findRequiredView(source, R.id.iv_header_imag, "field 'ivHeaderImag'");
    target.ivHeaderImag = finder.castView(view, R.id.iv_header_imag, "field 'ivHeaderImag'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // ll_auth is both stored in llAuth and given a click listener. Both steps act on the same view
    // object, so its description names the field and the method.
    view = finder.findRequiredView(source, R.id.ll_auth, "field 'llAuth' and method 'onViewClicked'");
    target.llAuth = finder.castView(view, R.id.ll_auth, "field 'llAuth'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the first one has been
    // handled on the main thread, so a double tap does not open two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The click reaches HookUtil before the fragment, so it is passed on even when
          // onViewClicked returns early to send the user to login.
          HookUtil.hookOnClick("doClick", p0);
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = finder.castView(view, R.id.ll_cache, "field 'llCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          HookUtil.hookOnClick("doClick", p0);
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_middle, "field 'llMiddle'");
    target.llMiddle = finder.castView(view, R.id.ll_middle, "field 'llMiddle'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'llFoot'");
    target.llFoot = finder.castView(view, R.id.ll_foot, "field 'llFoot'");
    view = finder.findRequiredView(source, R.id.iv_has_xieyi, "field 'ivHasXieyi'");
    target.ivHasXieyi = finder.castView(view, R.id.iv_has_xieyi, "field 'ivHasXieyi'");
    // No field holds this view; it only needs a listener, so the cast to View just lets
    // setOnClickListener be called.
    view = finder.findRequiredView(source, R.id.iv_clicke_view, "method 'onViewClicked'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          HookUtil.hookOnClick("doClick", p0);
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_apply_car_pack, "method 'onViewClicked'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          HookUtil.hookOnClick("doClick", p0);
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_update_data, "method 'onViewClicked'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          HookUtil.hookOnClick("doClick", p0);
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned. Listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRefreshScrollView = null;
    target.ivRealName = null;
    target.tvRealName = null;
    target.tvUpdateData = null;
    target.llCarServicePack = null;
    target.ivHeaderImag = null;
    target.tvPhone = null;
    target.llAuth = null;
    target.llCache = null;
    target.llMiddle = null;
    target.llFoot = null;
    target.ivHasXieyi = null;
  }
}
