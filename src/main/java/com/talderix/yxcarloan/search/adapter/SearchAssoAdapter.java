/*
 * Binds suggestion beans through TextRowAdapter. The row text is the show name, and bindRow sets
 * the tv_asso_type mark for every row.
 */
package com.talderix.yxcarloan.search.adapter;

import android.view.View;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;

import java.util.List;

/**
 * 联想搜索结果: brands carry a 品牌 mark, series are plain rows.
 */
public class SearchAssoAdapter extends TextRowAdapter<AssoSearchBean> {
    /**
     * The Type the server gives a brand (主品牌) suggestion.
     */
    public static final String MAIN_BRAND_TYPE = "masterbrand";

    public SearchAssoAdapter() {
        super(R.layout.list_item_search_asso, R.id.tv_asso_name);
    }

    //替换全部数据, null empties the list
    public void reloadData(List<AssoSearchBean> list) {
        refreshData(list);
    }

    @Override
    protected CharSequence getText(AssoSearchBean item) {
        return item.getShowName();
    }

    @Override
    protected void bindRow(View itemView, AssoSearchBean item) {
        // Both VISIBLE and GONE are set because rows are recycled: a row that last showed a brand
        // would otherwise keep its mark when it shows a series. Calling equals on the constant
        // makes a null Type hide the mark.
        itemView.findViewById(R.id.tv_asso_type)
                .setVisibility(MAIN_BRAND_TYPE.equals(item.getType()) ? View.VISIBLE : View.GONE);
    }
}
