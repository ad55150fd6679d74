/*
 * Sends the two withdrawal-screen calls, deregistration and login-status lookup, through
 * WithdrawAccountService. Both go through one private helper that maps the BaseHttpResult envelope
 * with HttpResultFunc and applies getTokenObservable before toSubscribe attaches the caller's
 * subscriber.
 */
package com.talderix.yxcarloan.module.user.user_setup.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class WithdrawAccountHttpMethods extends HttpMethods<WithdrawAccountService> {
    private static WithdrawAccountHttpMethods instance = new WithdrawAccountHttpMethods();

    public static WithdrawAccountHttpMethods getInstance() {
        return instance;
    }

    private WithdrawAccountHttpMethods() {
        super(TOKEN);
    }

    /**
     * Generic so each call keeps its own payload type, Object or Map<String,String>.
     */
    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void UserLoginOut(Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.UserLoginOut()), subscriber);
    }

    public void checkState(Subscriber<Map<String, String>> subscriber) {
        toSubscribe(getObservable(service.GetUserLoginInfo()), subscriber);
    }
}
