/*
 * Sends the used-car home page requests through one shared instance. Each method builds the
 * SecondHandCarService call for a city id, unwraps the BaseHttpResult with HttpResultFunc, and
 * passes the result to toSubscribe with the caller's subscriber. getProductInfo joins the center
 * and bottom calls, so callers receive them as a single result.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.http;

import android.util.Pair;

import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * 二手车首页的请求类
 */
public class SecondHandCarHttpMethods extends HttpMethods<SecondHandCarService> {
    /**
     * volatile is needed for the double-checked locking in getInstance; without it, another thread
     * could see the reference before the object is fully built.
     */
    private static volatile SecondHandCarHttpMethods mInstance;

    private SecondHandCarHttpMethods() {
        super(HttpMethods.DEFAULT);
    }

    public static SecondHandCarHttpMethods getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (SecondHandCarHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new SecondHandCarHttpMethods();
                }
            }
        }
        return mInstance;
    }

    public void getHeaderImg(Subscriber<List<AdResult>> subscriber, String cityId) {
        toSubscribe(service.getHeaderImg(cityId).map(new HttpResultFunc<List<AdResult>>()), subscriber);
    }

    public void getLatestTrade(Subscriber<List<String>> subscriber, String cityId) {
        toSubscribe(service.getLatestTrade(cityId).map(new HttpResultFunc<List<String>>()), subscriber);
    }

    /**
     * Center and bottom together: the subscriber gets both once both arrived, or the first error.
     */
    public void getProductInfo(Subscriber<Pair<SecondHandCarCenter, List<SecondHandCarBottom>>> subscriber, String cityId) {
        // zip takes one item from each request and emits them together as a single Pair, so a
        // center never reaches the subscriber without its bottom list. HttpResultFunc unwraps each
        // side before they are combined.
        Observable<Pair<SecondHandCarCenter, List<SecondHandCarBottom>>> both = Observable.zip(
                service.getCenter(cityId).map(new HttpResultFunc<SecondHandCarCenter>()),
                service.getBottom(cityId).map(new HttpResultFunc<List<SecondHandCarBottom>>()),
                new Func2<SecondHandCarCenter, List<SecondHandCarBottom>, Pair<SecondHandCarCenter, List<SecondHandCarBottom>>>() {
                    @Override
                    public Pair<SecondHandCarCenter, List<SecondHandCarBottom>> call(SecondHandCarCenter center, List<SecondHandCarBottom> bottoms) {
                        return Pair.create(center, bottoms);
                    }
                });
        toSubscribe(both, subscriber);
    }
}
