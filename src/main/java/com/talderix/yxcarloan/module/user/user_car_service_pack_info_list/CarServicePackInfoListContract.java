/*
 * Declares the order-list screen's contract: paged loading with list, empty and error callbacks,
 * and a submit-for-audit call. The audit call reports through its own showSubmitAudit and
 * submitError, so a failed audit never reaches the page-load error callback.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_list;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 车服务包订单列表：分页读取，对订单提交审核。
 */
public interface CarServicePackInfoListContract {

    interface View extends BaseViewListener {

        void showCarServicePackInfoList(CarServicePackInfoListBean bean);

        /**
         * 这一页没有订单。
         */
        void showEmptyView();

        void error(String code, String msg);

        /**
         * Receives the string payload the server returns for SubmitAudit.
         */
        void showSubmitAudit(String bean);

        void submitError(String code, String msg);
    }

    interface Presenter extends BasePresenterListener {

        /**
         * pageIndex 从 1 开始。
         */
        void getCarServiceOrderList(int pageIndex, String pageSize);

        void postSubmitAudit(String orderId);

        void cancel();
    }
}
