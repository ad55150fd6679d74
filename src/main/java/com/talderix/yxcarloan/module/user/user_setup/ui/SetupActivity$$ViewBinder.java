/*
 * Binds SetupActivity's title bar, logout button, version text and password row to its fields, and
 * hooks five views to the activity's click handlers. Each listener is a debouncing listener that
 * reports the click to HookUtil before it calls the handler. The customer service, version and
 * about rows are looked up only for their clicks and get no field. For that reason unbind nulls
 * just the four bound fields, after the base binder's own unbind.
 */
package com.talderix.yxcarloan.module.user.user_setup.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.TitleView;

public class SetupActivity$$ViewBinder<T extends SetupActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = finder.<TitleView>castView(view, R.id.title_view, "field 'mTitleView'");
    // A single lookup serves both the field and the click hook, so the bound button and the
    // listened-to view are the same object. The description names both, and findRequiredView uses
    // it in its error when the view is absent.
    view = finder.findRequiredView(source, R.id.ok, "field 'button' and method 'OnOkLayoutCick'");
    target.button = finder.<Button>castView(view, R.id.ok, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.OnOkLayoutCick();
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.<TextView>castView(view, R.id.version, "field 'version'");
    // This follows the same pattern as the ok button. The password row is kept as a field, so
    // SetupActivity can hide it, and it is also made clickable.
    view = finder.findRequiredView(source, R.id.password_layout, "field 'mPasswordLayout' and method 'OnPasswordLayoutCick'");
    target.mPasswordLayout = finder.<RelativeLayout>castView(view, R.id.password_layout, "field 'mPasswordLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.OnPasswordLayoutCick();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service_layout, "method 'OnCustomerServiceLayoutCick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.OnCustomerServiceLayoutCick();
      }
    });
    view = finder.findRequiredView(source, R.id.version_layout, "method 'OnVersionLayoutCick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.OnVersionLayoutCick();
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout, "method 'OnAboutLayoutCick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        HookUtil.hookOnClick("doClick", view);
        target.OnAboutLayoutCick();
      }
    });

  }

  /**
   * The listeners stay attached to the views; only the four field references are released here.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTitleView = null;
    target.button = null;
    target.version = null;
    target.mPasswordLayout = null;
  }
}
