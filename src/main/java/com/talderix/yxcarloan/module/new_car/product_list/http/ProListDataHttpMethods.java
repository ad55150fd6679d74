/*
 * Sends one product list request. getObservable posts the given ProListDataRequest and maps the
 * BaseHttpResult reply through HttpResultFunc to ProListData. getProList subscribes the caller to
 * it through toSubscribe. The single instance is created when the class loads.
 */
package com.talderix.yxcarloan.module.new_car.product_list.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 产品列表请求
 */
public class ProListDataHttpMethods extends HttpMethods<ProListDataService> {

    private static ProListDataHttpMethods instance = new ProListDataHttpMethods();

    public static ProListDataHttpMethods getInstance() {
        return instance;
    }

    private ProListDataHttpMethods() {
        super(DEFAULT);
    }

    public void getProList(Subscriber<ProListData> subscriber, ProListDataRequest request) {
        toSubscribe(getObservable(request), subscriber);
    }

    public Observable<ProListData> getObservable(ProListDataRequest request) {
        return service.getProList(request)
                .map(new HttpMethods.HttpResultFunc<ProListData>());
    }
}
