/*
 * Eagerly created singleton that sends the select-car request through the service held by
 * HttpMethods. Each response passes through HttpResultFunc before reaching the caller's
 * subscriber.
 */
package com.talderix.yxcarloan.car.budget_car_choose.http;

import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

/**
 * 选择车辆的请求类：
 */
public class ChooseBrandHttpMethods extends HttpMethods<ChooseBrandService> {

    private static ChooseBrandHttpMethods instance = new ChooseBrandHttpMethods();

    public static ChooseBrandHttpMethods getInstance() {
        return instance;
    }

    private ChooseBrandHttpMethods() {
        super(DEFAULT);
    }

    public void getChooseCarInfo(Subscriber<ChooseCar> subscriber, String type, boolean onlyOnSale) {
        // A null type sends no request, so the subscriber gets no callback at all, not even an
        // error.
        if (type != null) {
            toSubscribe(getObservable(type, onlyOnSale), subscriber);
        }
    }

    /**
     * Returned as a raw Observable, so callers get no compile-time check that items are ChooseCar.
     */
    public Observable getObservable(String type, boolean onlyOnSale) {
        return service.getChooseCarBrand(type, onlyOnSale)
                .map(new HttpMethods.HttpResultFunc<ChooseCar>());
    }
}
