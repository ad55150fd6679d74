/*
 * Connects an HttpAllListHolder to its layout: bind fetches the required list view with id
 * lv_http_list from the source and assigns it to mLvHttpAll, and unbind sets that field back to
 * null.
 */
package com.talderix.yxcarloan.monitor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HttpAllListHolder$$ViewBinder<T extends HttpAllListHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLvHttpAll = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_http_list, "field 'mLvHttpAll'"), R.id.lv_http_list, "field 'mLvHttpAll'");
    }

    @Override public void unbind(T target) {
        target.mLvHttpAll = null;
    }
}
