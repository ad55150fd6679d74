/*
 * Connects the product-details layout to the activity's fields, and the apply and call views to
 * the activity's click methods. bind first runs the base binder. It then looks up each view by id,
 * casts it to the field's type and stores it. The view_submit and rl_tel views get debounced
 * listeners, and each listener reports the click to HookUtil before calling the activity. unbind
 * clears the same fields after the base unbind.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.talderix.yxcarloan.view.PageSwitchLayout;
import com.talderix.yxcarloan.view.TitleView;

public class NewCarProductDetailsActivity$$ViewBinder<T extends NewCarProductDetailsActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited fields are bound before this class's own
        // views.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = (TitleView) finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.page_switch_layout, "field 'mcoySnapPageLayout'");
        target.mcoySnapPageLayout = (PageSwitchLayout) finder.castView(view, R.id.page_switch_layout, "field 'mcoySnapPageLayout'");
        target.tv_city_not_support = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_city_not_support, "field 'tv_city_not_support'"), R.id.tv_city_not_support, "field 'tv_city_not_support'");
        target.view_other_cities = (TextView) finder.castView(finder.findRequiredView(source, R.id.view_other_cities, "field 'view_other_cities'"), R.id.view_other_cities, "field 'view_other_cities'");
        // The description names both the field and the method, so if the view is missing the
        // failure message points at both.
        view = finder.findRequiredView(source, R.id.view_submit, "field 'view_submit' and method 'OnImmediateApplicationLayout'");
        target.view_submit = (TextView) finder.castView(view, R.id.view_submit, "field 'view_submit'");
        // ButterKnife's debouncing listener drops a repeat click that arrives while one is still
        // being handled. This keeps a fast double tap from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The click is reported to HookUtil before the activity's handler runs, so the
                // report happens even if the handler throws.
                HookUtil.hookOnClick("doClick", view);
                target.OnImmediateApplicationLayout();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tel, "field 'rl_tel' and method 'tel'");
        target.rl_tel = (RelativeLayout) finder.castView(view, R.id.rl_tel, "field 'rl_tel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                HookUtil.hookOnClick("doClick", view);
                target.tel();
            }
        });
        target.rl_submit = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_submit, "field 'rl_submit'"), R.id.rl_submit, "field 'rl_submit'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing each field after unbinding means the activity no longer holds references to
        // views from the unbound layout.
        target.mTitleView = null;
        target.mcoySnapPageLayout = null;
        target.tv_city_not_support = null;
        target.view_other_cities = null;
        target.view_submit = null;
        target.rl_tel = null;
        target.rl_submit = null;
    }
}
