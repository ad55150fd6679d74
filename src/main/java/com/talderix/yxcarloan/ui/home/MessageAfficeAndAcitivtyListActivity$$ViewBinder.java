/*
 * Binds the message list activity's views and back-button click to it. Base-class members are
 * bound first. bind looks up each required view by id, casts it into the matching field, and
 * attaches a debounced listener that reports the click and then calls onViewClicked. unbind clears
 * the same three fields after the base class unbinds.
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

public class MessageAfficeAndAcitivtyListActivity$$ViewBinder<T extends MessageAfficeAndAcitivtyListActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so a renamed view shows up at bind time rather than as a null field later.
        target.tvTitle = finder.castView(((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'")), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = finder.castView(((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'")), R.id.recycler_view, "field 'recyclerView'");
        target.refreshScrollview = finder.castView(((View) finder.findRequiredView(source, R.id.refresh_scrollview, "field 'refreshScrollview'")), R.id.refresh_scrollview, "field 'refreshScrollview'");
        ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The click is passed to HookUtil, with the handler name and view, before
                        // the activity's own handler runs.
                        HookUtil.hookOnClick("doClick",p0);
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields stops the activity from keeping these views once it is unbound.
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshScrollview = null;
    }
}
