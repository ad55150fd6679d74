/*
 * Wires the four text views of an HttpInfoAdapter.HttpInfoHolder row to its layout: bind looks up
 * the required views for date, status, time consumed and URL in the source and casts each to
 * TextView, and unbind sets all four fields back to null.
 */
package com.talderix.yxcarloan.monitor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HttpInfoAdapter$HttpInfoHolder$$ViewBinder<T extends HttpInfoAdapter.HttpInfoHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
        target.mTvStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mTvTimeConsuming = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_consuming, "field 'mTvTimeConsuming'"), R.id.tv_time_consuming, "field 'mTvTimeConsuming'");
        target.mTvUrl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_url, "field 'mTvUrl'"), R.id.tv_url, "field 'mTvUrl'");
    }

    /**
     * Clears every field that bind set, so the holder keeps no references to the row's views after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.mTvDate = null;
        target.mTvStatus = null;
        target.mTvTimeConsuming = null;
        target.mTvUrl = null;
    }
}
