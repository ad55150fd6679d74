/*
 * Connects UsedCarView's four fields to child views found in the source view, and sends clicks on
 * common_layout to the target's OnClick method. unbind sets the same four fields back to null so
 * the target stops holding those views.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class UsedCarView$$ViewBinder<T extends com.talderix.yxcarloan.module.used_car_loan.home.ui.UsedCarView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tv_title = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_money = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
        target.sdv_car = finder.castView((android.view.View) finder.findRequiredView(source, R.id.sdv_car, "field 'sdv_car'"), R.id.sdv_car, "field 'sdv_car'");
        View view;
        // The common_layout view is kept in a local because it both fills the field and receives
        // the click listener. The message names both uses for the error raised when the id is not
        // found.
        view = finder.findRequiredView(source, R.id.common_layout, "field 'common_layout' and method 'OnClick'");
        target.common_layout = finder.castView(view, R.id.common_layout, "field 'common_layout'");
        // The debouncing listener drops a repeat click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clickedView) {

              // HookUtil is handed every click first, and then the target's handler runs.
              HookUtil.hookOnClick("doClick", clickedView);
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_money = null;
        target.sdv_car = null;
        target.common_layout = null;
    }
}
