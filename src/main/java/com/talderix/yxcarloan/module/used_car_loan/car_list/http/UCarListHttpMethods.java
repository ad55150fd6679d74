/*
 * Singleton that issues the used-car list requests: filter groups, one page of cars, and the match
 * count. Each method calls the Retrofit service, maps the wrapped response through HttpResultFunc,
 * and passes the result with the caller's Subscriber to toSubscribe.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListParam;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.data.UCarTotalResult;

import java.util.List;

import rx.Subscriber;

/**
 * 二手车列表及筛选的请求类
 */
public class UCarListHttpMethods extends HttpMethods<UCarListService> {
    /**
     * volatile so that the double-checked lazy init in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile UCarListHttpMethods mInstance;

    private UCarListHttpMethods() {
        super(HttpMethods.DEFAULT);
    }

    public static UCarListHttpMethods getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the class
        // lock, stops two threads that both passed the outer check from each building one.
        if (mInstance == null) {
            synchronized (UCarListHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new UCarListHttpMethods();
                }
            }
        }
        return mInstance;
    }

    public void getListPageBaseInfo(Subscriber<List<UCarFilterResult>> subscriber) {
        toSubscribe(service.getListPageBaseInfo().map(new HttpResultFunc<List<UCarFilterResult>>()), subscriber);
    }

    public void getListPageUCarInfo(Subscriber<List<UCarListResult>> subscriber, UCarListParam param) {
        toSubscribe(service.getListPageUCarInfo(param).map(new HttpResultFunc<List<UCarListResult>>()), subscriber);
    }

    public void getListPageUCarTotalInfo(Subscriber<UCarTotalResult> subscriber, UCarListParam param) {
        toSubscribe(service.getListPageUCarTotalInfo(param).map(new HttpResultFunc<UCarTotalResult>()), subscriber);
    }
}
