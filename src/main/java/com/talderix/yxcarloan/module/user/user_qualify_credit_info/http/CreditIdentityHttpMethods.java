/*
 * Fetches every qualification module with its options and the option the user already picked,
 * through a TOKEN client held as one eager instance. HttpResultFunc unwraps the envelope and
 * getTokenObservable handles the token before toSubscribe delivers the list to the subscriber.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditBaseList;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取各项资质的选项和用户已选的项，带 Token。
 */
public class CreditIdentityHttpMethods extends HttpMethods<CreditIdentityService> {

    private static CreditIdentityHttpMethods instance = new CreditIdentityHttpMethods();

    public static CreditIdentityHttpMethods getInstance() {
        return instance;
    }

    private CreditIdentityHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void getCreditBaseInfo(Subscriber<List<CreditBaseList>> subscriber) {
        toSubscribe(getObservable(service.getCreditBaseInfo()), subscriber);
    }
}
