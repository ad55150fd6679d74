/*
 * Submits the user's qualification choices, a card count plus one chosen option id per module,
 * through a TOKEN client held as one eager instance. HttpResultFunc unwraps the Object payload and
 * getTokenObservable handles the token, so the subscriber only learns whether the call succeeded.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

/**
 * 提交用户在各项资质中选的选项 id，带 Token。
 */
public class MyCreditCheckingHttpMethods extends HttpMethods<MyCreditCheckingService> {

    private static MyCreditCheckingHttpMethods instance = new MyCreditCheckingHttpMethods();

    public static MyCreditCheckingHttpMethods getInstance() {
        return instance;
    }

    private MyCreditCheckingHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    /**
     * The ints are forwarded in the order the service declares its fields; swapping two of them
     * still compiles but sends the wrong ids.
     */
    public void upMyCreditInfo(Subscriber<Object> subscriber, int cardCount, int careerId, int creditId,
                               int houseStateId, int fundsId, int insuranceId) {
        toSubscribe(getObservable(service.upMyCreditInfo(cardCount, careerId, creditId, houseStateId, fundsId,
                insuranceId)), subscriber);
    }
}
