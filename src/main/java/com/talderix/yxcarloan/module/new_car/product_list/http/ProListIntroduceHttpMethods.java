/*
 * Fetches the header data for the product list page. getObservable passes the five arguments to
 * the form-encoded service call and maps the BaseHttpResult reply through HttpResultFunc to
 * ProListIntroduce. getProListIntroduce subscribes the caller through toSubscribe. Like the other
 * request classes here, it has one eagerly created instance.
 */
package com.talderix.yxcarloan.module.new_car.product_list.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;

import rx.Observable;
import rx.Subscriber;

/**
 * 产品列表车型介绍请求
 */
public class ProListIntroduceHttpMethods extends HttpMethods<ProListIntroduceService> {

    private static ProListIntroduceHttpMethods instance = new ProListIntroduceHttpMethods();

    public static ProListIntroduceHttpMethods getInstance() {
        return instance;
    }

    private ProListIntroduceHttpMethods() {
        super(DEFAULT);
    }

    /**
     * A null dealerId, cityName or source is left out of the form rather than sent empty.
     */
    public void getProListIntroduce(Subscriber<ProListIntroduce> subscriber, long carId, int serialId, String dealerId,
                                    String cityName, String source) {
        toSubscribe(getObservable(carId, serialId, dealerId, cityName, source), subscriber);
    }

    public Observable<ProListIntroduce> getObservable(long carId, int serialId, String dealerId, String cityName, String source) {
        return service.getProListIntroduce(carId, serialId, dealerId, cityName, source)
                .map(new HttpMethods.HttpResultFunc<ProListIntroduce>());
    }
}
