/*
 * Eager singleton for the order-list requests. Each method unwraps BaseHttpResult with
 * HttpResultFunc, passes the result through getTokenObservable, and subscribes the caller's
 * subscriber via toSubscribe.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_list;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

/**
 * 订单列表和提交审核，带 Token。
 */
public class CarServicePackInfoListHttpMethods extends HttpMethods<CarServicePackInfoListService> {

    private static CarServicePackInfoListHttpMethods instance = new CarServicePackInfoListHttpMethods();

    public static CarServicePackInfoListHttpMethods getInstance() {
        return instance;
    }

    private CarServicePackInfoListHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    /**
     * pageIndex and pageSize are forwarded unchanged, and the page arrives in onNext.
     */
    public void getOrderList(int pageIndex, String pageSize, Subscriber<CarServicePackInfoListBean> subscriber) {
        toSubscribe(getObservable(service.getOrderList(pageIndex, pageSize)), subscriber);
    }

    /**
     * The subscriber receives the server's string payload for the audit.
     */
    public void submitAudit(String orderId, Subscriber<String> subscriber) {
        toSubscribe(getObservable(service.submitAudit(orderId)), subscriber);
    }
}
