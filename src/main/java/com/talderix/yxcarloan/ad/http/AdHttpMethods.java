package com.talderix.yxcarloan.ad.http;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class AdHttpMethods extends HttpMethods<AdService> {
    private static volatile AdHttpMethods mInstance;

    private AdHttpMethods() {
        super(HttpMethods.DEFAULT);
    }

    /**
     * Double-checked lazy singleton. The volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static AdHttpMethods getInstance() {
        if (mInstance == null) {
            synchronized (AdHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new AdHttpMethods();
                }
            }
        }
        return mInstance;
    }
    /**
     * Maps the wrapped server reply to the bare ad list. Nothing is sent until the observable is
     * subscribed.
     */
    public Observable<List<AdResult>> getObservable(AdParam adParam){
        return service
                .loadAd(adParam)
                .map(new HttpResultFunc<List<AdResult>>());
    }
    public void loadAd(Subscriber<List<AdResult>> subscriber, AdParam adParam){
        Observable<List<AdResult>> observable=getObservable(adParam);
        toSubscribe(observable, subscriber);
    }
}
