/*
 * Gives process-wide access to the city endpoint. getInstance builds one instance lazily under
 * double-checked locking, and getObservable unwraps the BaseHttpResult reply into the bare group
 * list via HttpResultFunc. getCity subscribes the caller's Subscriber to that stream through
 * toSubscribe.
 */
package com.talderix.yxcarloan.city.http;

import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.main.http.HttpMethods;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 城市数据接口
 */
public class CityHttpMethods extends HttpMethods<CityService> {
    private static volatile CityHttpMethods mInstance;

    private CityHttpMethods() {
        super(HttpMethods.DEFAULT);
    }

    public static CityHttpMethods getInstance() {
        if (mInstance == null) {
            synchronized (CityHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new CityHttpMethods();
                }
            }
        }
        return mInstance;
    }

    public Observable<List<CityList>> getObservable() {
        return service.getCity().map(new HttpResultFunc<List<CityList>>());
    }

    public void getCity(Subscriber<List<CityList>> subscriber) {
        toSubscribe(getObservable(), subscriber);
    }
}
