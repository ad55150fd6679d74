/*
 * Connects an HttpLowTimeConsumingHolder to its layout: bind fetches the required list view with
 * id lv_http_list from the source and assigns it to mLvHttpList, and unbind sets that field back
 * to null.
 */
package com.talderix.yxcarloan.monitor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;

public class HttpLowTimeConsumingHolder$$ViewBinder<T extends HttpLowTimeConsumingHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLvHttpList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_http_list, "field 'mLvHttpList'"), R.id.lv_http_list, "field 'mLvHttpList'");
    }

    @Override public void unbind(T target) {
        target.mLvHttpList = null;
    }
}
