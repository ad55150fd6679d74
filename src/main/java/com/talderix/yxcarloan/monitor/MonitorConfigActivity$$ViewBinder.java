/*
 * Binds a MonitorConfigActivity to its layout on top of the bindings made by the
 * BaseAppCompatActivity binder. bind stores the switch with id switch_on_off in mSwitchOnOff. It
 * gives the host, bt_into_net_cache and bt_clear views debounced click listeners that report to
 * HookUtil and then call the activity's onClickListener. unbind runs the base unbind and then
 * clears only mSwitchOnOff.
 */
package com.talderix.yxcarloan.monitor;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;

public class MonitorConfigActivity$$ViewBinder<T extends MonitorConfigActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited fields are bound before this class adds its
        // own.
        super.bind(finder, target, source);
        target.mSwitchOnOff = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.switch_on_off, "field 'mSwitchOnOff'"), R.id.switch_on_off, "field 'mSwitchOnOff'");
        ((View) finder.findRequiredView(source, R.id.host, "method 'onClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops a click that arrives too soon after another one, so
            // a fast double tap reaches onClickListener once.
            @Override public void doClick(View v) {
                HookUtil.hookOnClick("doClick",v);
                target.onClickListener(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.bt_into_net_cache, "method 'onClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                HookUtil.hookOnClick("doClick",v);
                target.onClickListener(v);
            }
        });

        ((View) finder.findRequiredView(source, R.id.bt_clear, "method 'onClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                HookUtil.hookOnClick("doClick",v);
                target.onClickListener(v);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mSwitchOnOff = null;
    }
}
