/*
 * Lists stored HistorySearchDB rows through TextRowAdapter, each row showing its keyword in
 * tv_history_keyword. The base class handles data replacement and row taps.
 */
package com.talderix.yxcarloan.search.adapter;

import com.talderix.sqllite.entity.HistorySearchDB;
import com.talderix.yxcarloan.R;

/**
 * 历史搜索: one row per stored search, newest first as stored.
 */
public class HistorySearchAdapter extends TextRowAdapter<HistorySearchDB> {

    public HistorySearchAdapter() {
        super(R.layout.list_item_history_search, R.id.tv_history_keyword);
    }

    @Override
    protected CharSequence getText(HistorySearchDB item) {
        return item.getKeyWord();
    }
}
