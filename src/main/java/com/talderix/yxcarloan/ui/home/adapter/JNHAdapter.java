/*
 * For each hot-car entry in the item_home_jnh layout, hands the series name, title and label to
 * the helper and loads the series image.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JNHAdapter extends a_2<NewCarProductInfo.HotCarInfo, b_2> {

    public JNHAdapter(@Nullable List<NewCarProductInfo.HotCarInfo> data) {
        super(R.layout.item_home_jnh, data);
    }

    @Override
    protected void convert(b_2 helper, NewCarProductInfo.HotCarInfo item) {
        SimpleDraweeView imageview = helper.b(R.id.sdv_car);
        // A null entry gets empty strings, false for the label and an empty image URI, so every
        // view receives a value in both branches.
        if (item != null) {
            helper.a(R.id.tv_title, item.getCarSerialShowName());
            helper.a(R.id.tv_name, item.getTitle());
            helper.a(R.id.tv_label, item.getLabel());
            // This second call on tv_label passes whether the label is non-empty; the label text
            // itself was passed on the line above.
            helper.a(R.id.tv_label,!TextUtils.isEmpty(item.getLabel()));
            imageview.setImageURI(item.getCarSerialImgUrl());
        } else {
            helper.a(R.id.tv_title,"");
            helper.a(R.id.tv_name, "");
            helper.a(R.id.tv_label,"");
            helper.a(R.id.tv_label,false);
            imageview.setImageURI("");
        }
    }
}
