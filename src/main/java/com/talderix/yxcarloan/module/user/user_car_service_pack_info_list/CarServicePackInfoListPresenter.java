/*
 * Drives the order-list screen with two independent requests: a page load through an
 * HttpSubscriber and an audit submission through a ProgressSubscriber. Each request has its own
 * field, so starting one never cancels the other. Repeating either one cancels only its own
 * earlier call, and cancel() stops both. Page results go to showCarServicePackInfoList and
 * showEmptyView and page failures to error, while audit results go to showSubmitAudit or
 * submitError.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_list;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 分页读取车服务包订单，提交订单审核。
 */
public class CarServicePackInfoListPresenter extends BasePresenter<CarServicePackInfoListContract.View>
        implements CarServicePackInfoListContract.Presenter {

    private HttpSubscriber listSubscriber;
    private ProgressSubscriber auditSubscriber;

    @Override
    public void getCarServiceOrderList(int pageIndex, String pageSize) {
        // Only the latest page request reports back. For example, loading page 1 and then page 2
        // quickly leaves just page 2's result.
        if (listSubscriber != null) {
            listSubscriber.cancel();
        }
        listSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<CarServicePackInfoListBean>() {
            @Override
            public void onNext(CarServicePackInfoListBean bean) {
                // A null body carries no guide flag, so only the empty state is shown and the list
                // call is skipped.
                if (bean == null) {
                    getBaseView().showEmptyView();
                    return;
                }
                // The guide flag comes with every page, so the list is handed on even when empty.
                getBaseView().showCarServicePackInfoList(bean);
                // For example, a bean whose orderList is [] triggers both calls, first
                // showCarServicePackInfoList and then showEmptyView, in that order.
                if (bean.getOrderList() == null || bean.getOrderList().isEmpty()) {
                    getBaseView().showEmptyView();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String message) {
                getBaseView().error(code, message);
            }
        }, getBaseView().getContext(), true);
        CarServicePackInfoListHttpMethods.getInstance().getOrderList(pageIndex, pageSize, listSubscriber);
    }

    @Override
    public void postSubmitAudit(String orderId) {
        // A repeated submit cancels the earlier audit subscriber, so only the newest submission's
        // result reaches the view.
        if (auditSubscriber != null) {
            auditSubscriber.cancel();
        }
        auditSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                getBaseView().showSubmitAudit(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String message) {
                getBaseView().submitError(code, message);
            }
        }, getBaseView().getContext(), true);
        CarServicePackInfoListHttpMethods.getInstance().submitAudit(orderId, auditSubscriber);
    }

    @Override
    public void cancel() {
        if (listSubscriber != null) {
            listSubscriber.cancel();
        }
        if (auditSubscriber != null) {
            auditSubscriber.cancel();
        }
    }
}
