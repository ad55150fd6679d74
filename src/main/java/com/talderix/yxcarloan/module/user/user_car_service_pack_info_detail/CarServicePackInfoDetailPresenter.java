/*
 * Fetches one order's detail and routes the single result to the view. A null body becomes
 * showEmptyView, a body becomes showCarServiceOrderDetail, and any failure becomes error(). One
 * ProgressSubscriber field is kept so that a new request or cancel() can stop the request in
 * flight.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 读取一个车服务包订单的详情。
 */
public class CarServicePackInfoDetailPresenter extends BasePresenter<CarServicePackInfoDetailContract.View>
        implements CarServicePackInfoDetailContract.Presenter {

    private ProgressSubscriber detailSubscriber;

    @Override
    public void getCarServiceOrderDetail(String orderId) {
        // Cancelling the earlier subscriber first means a repeated call reports only the newest
        // order's result.
        if (detailSubscriber != null) {
            detailSubscriber.cancel();
        }
        // The progress context is taken from the view, so the view must be attached when this
        // runs.
        detailSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<CarServicePackInfoDetail>() {
            @Override
            public void onNext(CarServicePackInfoDetail info) {
                if (info == null) {
                    getBaseView().showEmptyView();
                } else {
                    getBaseView().showCarServiceOrderDetail(info);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String message) {
                // Code and message are dropped, and the view only learns that the call failed.
                getBaseView().error();
            }
        }, getBaseView().getContext());
        CarServicePackInfoDetailHttpMethods.getInstance().getOrderDetail(orderId, detailSubscriber);
    }

    @Override
    public void cancel() {
        if (detailSubscriber != null) {
            detailSubscriber.cancel();
        }
    }
}
