/*
 * Binds the message center's title, list and refresh views into its fields, and routes back-button
 * clicks to onViewClicked along with the clicked view. Lookups are required, so a missing id fails
 * at bind time. unbind clears the same fields after the base class has unbound its own.
 */
package com.talderix.yxcarloan.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity$$ViewBinder;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are set before this subclass's fields.
        super.bind(finder, target, source);
        target.tvTitle = finder.castView(((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'")), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = finder.castView(((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'")), R.id.recycler_view, "field 'recyclerView'");
        target.refreshScrollview = finder.castView(((View) finder.findRequiredView(source, R.id.refresh_scrollview, "field 'refreshScrollview'")), R.id.refresh_scrollview, "field 'refreshScrollview'");

        ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        HookUtil.hookOnClick("doClick",p0);
                        // Passes the clicked view so the target can branch on its id. Before that,
                        // the click is reported to HookUtil with the handler name.
                        target.onViewClicked(p0);

                    }
                });


    }

    @Override
    public void unbind(T target) {
        // Base members are released first, then the three fields bound here are nulled, so the
        // activity no longer holds these views.
        super.unbind(target);
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshScrollview = null;
    }
}
