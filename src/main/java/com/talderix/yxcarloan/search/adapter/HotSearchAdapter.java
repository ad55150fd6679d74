/*
 * Shows each HotSearchBean's series name in tv_hot_search of the hot-search cell layout.
 * TextRowAdapter handles the data, taps and refresh.
 */
package com.talderix.yxcarloan.search.adapter;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.search.bean.HotSearchBean;

/**
 * 热门搜索: one cell per hot series.
 */
public class HotSearchAdapter extends TextRowAdapter<HotSearchBean> {

    public HotSearchAdapter() {
        super(R.layout.list_item_hot_search, R.id.tv_hot_search);
    }

    @Override
    protected CharSequence getText(HotSearchBean item) {
        return item.getCarSerialName();
    }
}
