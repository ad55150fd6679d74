/*
 * Wires ValidateCodeActivity's views to its fields and sends login and back clicks to its one
 * onViewClicked handler. bind lets the parent binder attach its views first, then looks up each
 * required view by id and casts it into the matching field. unbind clears the same fields after
 * the parent clears its own.
 */
package com.talderix.yxcarloan.ui.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class ValidateCodeActivity$$ViewBinder<T extends ValidateCodeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.pivPhone = finder.castView(finder.findRequiredView(source, R.id.piv_phone, "field 'pivPhone'"), R.id.piv_phone, "field 'pivPhone'");
        target.cpiCode = finder.castView(finder.findRequiredView(source, R.id.cpi_code, "field 'cpiCode'"), R.id.cpi_code, "field 'cpiCode'");
        View view;
        // One lookup gives the login button both its field and its click listener.
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // HookUtil gets the clicked view before the activity's handler runs, in both
                // listeners.
                HookUtil.hookOnClick("doClick", clickedView);
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvSubTitle = finder.castView(finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'"), R.id.tv_sub_title, "field 'tvSubTitle'");
        target.tvSubSmg = finder.castView(finder.findRequiredView(source, R.id.tv_sub_smg, "field 'tvSubSmg'"), R.id.tv_sub_smg, "field 'tvSubSmg'");
        // The back button has no field: it is looked up only to attach the listener, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                HookUtil.hookOnClick("doClick", clickedView);
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.pivPhone = null;
        target.cpiCode = null;
        target.btLogin = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvSubSmg = null;
    }
}
