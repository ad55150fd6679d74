/*
 * Fetches the filter conditions. getObservable wraps the service call and maps each BaseHttpResult
 * through HttpResultFunc into a bare ProListCondition. getProListIntroduce hands that stream to
 * toSubscribe with the caller's Subscriber. One instance is made when the class loads and is
 * reached only through getInstance.
 */
package com.talderix.yxcarloan.module.new_car.product_list.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;

import rx.Observable;
import rx.Subscriber;

/**
 * 产品列表筛选条件请求
 */
public class ProListConditionHttpMethods extends HttpMethods<ProListConditionService> {

    private static ProListConditionHttpMethods instance = new ProListConditionHttpMethods();

    public static ProListConditionHttpMethods getInstance() {
        return instance;
    }

    private ProListConditionHttpMethods() {
        super(DEFAULT);
    }

    public void getProListIntroduce(Subscriber<ProListCondition> subscriber) {
        toSubscribe(getObservable(), subscriber);
    }

    public Observable<ProListCondition> getObservable() {
        return service.getProListCondition()
                .map(new HttpMethods.HttpResultFunc<ProListCondition>());
    }
}
