/*
 * Fills one item_car_service_order_list row per order. The row shows the verification code and
 * order date with fixed Chinese labels, the car master, brand and series names joined by spaces,
 * the year plus car name, the status text, and a picture loaded from getCarPic into a
 * SimpleDraweeView. The order status then sets the flags for three of the row's views.
 */
package com.talderix.yxcarloan.ui.me.carServicePack.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.a_2;
import com.chad.library.adapter.base.b_2;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_list.CarServicePackInfoListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CarServiceOrderListAdapter extends a_2<CarServicePackInfoListBean.OrderListBean, b_2> implements View.OnClickListener {

    public CarServiceOrderListAdapter(@Nullable List<CarServicePackInfoListBean.OrderListBean> data) {
        super(R.layout.item_car_service_order_list, data);
    }

    @Override
    protected void convert(b_2 helper, CarServicePackInfoListBean.OrderListBean item) {

        helper.a(R.id.item_csol_orderId, "订单编号：" + item.getOaVerifyCode());
        helper.a(R.id.item_csol_orderTime, "申请时间：" + item.getOaOrderDate());
        // A null value from any of these getters becomes the text "null" here, because string
        // concatenation converts it.
        helper.a(R.id.item_csol_orderCarStyle, item.getOaCarMasterName() + " " + item.getOaCarBrandName() + " " + item.getOaCarSerialName());
        helper.a(R.id.item_csol_orderCarModel, item.getOaCarYear() + " " + item.getOaCarName());
        helper.a(R.id.item_csol_orderStatus, item.getOaOrderStatusText());
        helper.a(R.id.item_csol_orderInfoStyle);
        helper.a(R.id.item_csol_submitReview);

        // Status 1001, 1002 or 1003 passes false for the info-style and status views and true for
        // submit-review. Any other status flips all three flags, null included, because the
        // literal is the receiver of equals.
        if ("1001".equals(item.getOaOrderStatus()) || "1002".equals(item.getOaOrderStatus())
                || "1003".equals(item.getOaOrderStatus())) {

            helper.a(R.id.item_csol_orderInfoStyle, false);
            helper.a(R.id.item_csol_submitReview, true);
            helper.a(R.id.item_csol_orderStatus, false);
        } else {

            helper.a(R.id.item_csol_orderInfoStyle, true);
            helper.a(R.id.item_csol_orderStatus, true);
            helper.a(R.id.item_csol_submitReview, false);
        }

        SimpleDraweeView orderCarImg = helper.b(R.id.item_csol_orderCarImg);
        orderCarImg.setImageURI(Uri.parse(item.getCarPic()));
    }

    @Override
    public void onClick(View v) {
        HookUtil.hookOnClick("onClick", v);
    }
}
