/*
 * Hands each brand's name, the colour #282828 and its logo URL to the helper for the
 * list_item_home_car_tag layout. An entry with master brand id -1, or one at list index 9, gets
 * the "更多" text and the colour #DB4F52 instead.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HotBandAdapter extends a_2<HomeCondition.SaleBreadBean, b_2> {

    public HotBandAdapter(@Nullable List<HomeCondition.SaleBreadBean> data) {
        super(R.layout.list_item_home_car_tag, data);
    }

    @Override
    protected void convert(b_2 helper, HomeCondition.SaleBreadBean item) {
        // indexOf compares with equals and returns the first match, so when a duplicate entry
        // appears earlier in the list, that earlier position decides the case. Index 9 is the
        // tenth slot.
        if (item.getMasterBrandId() != -1 && getData().indexOf(item) != 9) {
            helper.a(R.id.text, item.getMasterBrandName());
            helper.c(R.id.text, Color.parseColor("#282828"));
            helper.a(R.id.image, R.mipmap.home_car_more);
            SimpleDraweeView view = helper.b(R.id.image);
            view.setImageURI(item.getLogoUrl());
        } else {
            helper.a(R.id.text, "更多");
            helper.c(R.id.text, Color.parseColor("#DB4F52"));
            helper.a(R.id.image, R.mipmap.home_car_more);
        }
    }
}
