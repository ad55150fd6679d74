/*
 * For each term entry, convert hands its term name to the helper for the tv_name view of the
 * list_item_home_condition_car_tag layout.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;

import java.util.List;

public class ConditionAdapter extends a_2<HomeCondition.ConditionInfoBean.TermListBean, b_2> {

    public ConditionAdapter(@Nullable List<HomeCondition.ConditionInfoBean.TermListBean> data) {
        // The item layout id and the possibly null data list go straight to the base constructor.
        super(R.layout.list_item_home_condition_car_tag, data);
    }

    @Override
    protected void convert(b_2 helper, HomeCondition.ConditionInfoBean.TermListBean item) {
        helper.a(R.id.tv_name, item.getTermName());
    }
}
