/*
 * Shows a mixed list of Object items in one item layout and picks one of two presentations by
 * runtime type: an ad entry (HomeLike.ResultData) or a browsing-history car (BrowsingHistoryDB).
 * Each branch decides which icon and subtitle views are visible, sets the gravity of the
 * right-hand block and passes title and message text to the helper. For items of any other type,
 * only the unchanged layout params are applied again.
 */
package com.talderix.yxcarloan.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeRecommendAdapter extends a_2<Object,b_2> {


    public HomeRecommendAdapter(@Nullable List<Object> data) {
        super(R.layout.item_home_xxx_recommend, data);
    }

    @Override
    protected void convert(b_2 helper, Object item) {
        SimpleDraweeView sdvAdIcon = helper.b(R.id.sdv_ad_icon);
        SimpleDraweeView sdvCarIcon = helper.b(R.id.sdv_car_icon);
        TextView tvSubTitle = helper.b(R.id.tv_sub_title);
        View llRight = helper.b(R.id.ll_right);
        // The branches below change this params object in place, and it is written back at the end
        // so that the new gravity is applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llRight.getLayoutParams();
        if (item instanceof HomeLike.ResultData) {
            sdvAdIcon.setVisibility(View.VISIBLE);
            sdvCarIcon.setVisibility(View.GONE);
            tvSubTitle.setVisibility(View.GONE);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            sdvAdIcon.setImageURI(((HomeLike.ResultData) item).img_android_1);
            helper.a(R.id.tv_title, ((HomeLike.ResultData) item).title_android);
            helper.a(R.id.tv_sub_msg, ((HomeLike.ResultData) item).subtitle_android);
        } else if (item instanceof BrowsingHistoryDB) {
            sdvAdIcon.setVisibility(View.GONE);
            sdvCarIcon.setVisibility(View.VISIBLE);
            tvSubTitle.setVisibility(View.VISIBLE);
            layoutParams.gravity = Gravity.BOTTOM;
            String carInfo = ((BrowsingHistoryDB) item).getCarInfo();
            // The car info is split right after its first "款": "X款 Y" gives the title "X款" and the
            // subtitle " Y". When "款" is absent, index is -1, so the title is empty and the
            // subtitle is the whole string.
            int index = carInfo.indexOf("款");
            String title = "";
            String subTitle = "";
            try {
                title = carInfo.substring(0, index + 1);
                subTitle = carInfo.substring(index + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.a(R.id.tv_title,title);
            helper.a(R.id.tv_sub_title,subTitle);
            String carPriceText = ((BrowsingHistoryDB) item).getCarPriceText();
            // The price appears in red after a black label, with "--" when the price text is null
            // or empty.
            helper.a(R.id.tv_sub_msg,
                    Html.fromHtml("<font color=\"#000000\">4S店平均报价  </font><font color=\"#ff0000\">"
                            + (TextUtils.isEmpty(carPriceText) ? "--" : carPriceText) + "万元</font>"));
            sdvCarIcon.setImageURI(((BrowsingHistoryDB) item).getCarSerialImgUrl());

        }
        llRight.setLayoutParams(layoutParams);

    }
}
