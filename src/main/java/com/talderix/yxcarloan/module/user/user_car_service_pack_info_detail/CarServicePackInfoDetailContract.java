/*
 * Declares the detail screen's contract. The view asks for one order by id and gets back one of
 * three things: the detail, an empty state when no body arrives, or a bare error signal. cancel
 * stops the pending request.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 车服务包订单详情。
 */
public interface CarServicePackInfoDetailContract {

    interface View extends BaseViewListener {

        void showCarServiceOrderDetail(CarServicePackInfoDetail info);

        void showEmptyView();

        void error();
    }

    interface Presenter extends BasePresenterListener {

        void getCarServiceOrderDetail(String orderId);

        void cancel();
    }
}
