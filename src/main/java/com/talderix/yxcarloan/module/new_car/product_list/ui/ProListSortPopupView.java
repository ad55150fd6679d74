/*
 * The sort drop-down inflates layout_prolist_sort_popup, finds sort_list in it and fills it with
 * the sort items through ProListPopupListViewAdapter, which starts with item 0 marked.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.view.View;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;

import java.util.List;

/**
 * 产品列表排序弹窗；选项点击由CascadeConditionView在getListView()上设置
 */
public class ProListSortPopupView extends DropDownListPopupWindow {

    public ProListSortPopupView(Activity context, List<ProListCondition.FilterInfoItem> sortInfo) {
        super(context, R.id.sort_list);
        getListView().setAdapter(new ProListPopupListViewAdapter(sortInfo));
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.layout_prolist_sort_popup);
    }
}
