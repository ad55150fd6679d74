/*
 * Eager singleton that fetches one order's detail. HttpResultFunc unwraps the service observable
 * from BaseHttpResult, getTokenObservable wraps it, and toSubscribe hands it to the caller's
 * subscriber.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取订单详情，带 Token。
 */
public class CarServicePackInfoDetailHttpMethods extends HttpMethods<CarServicePackInfoDetailService> {

    private static CarServicePackInfoDetailHttpMethods instance = new CarServicePackInfoDetailHttpMethods();

    public static CarServicePackInfoDetailHttpMethods getInstance() {
        return instance;
    }

    private CarServicePackInfoDetailHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    /**
     * orderId goes up as a string form field, and the detail arrives in the subscriber's onNext.
     */
    public void getOrderDetail(String orderId, Subscriber<CarServicePackInfoDetail> subscriber) {
        toSubscribe(getObservable(service.getOrderDetail(orderId)), subscriber);
    }
}
