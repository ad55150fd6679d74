/*
 * Single shared client for the card lookup. The service answer is mapped from BaseHttpResult to
 * its bean with HttpResultFunc, wrapped by getTokenObservable and subscribed with toSubscribe. The
 * caller therefore sees only the bean or an error through its Subscriber.
 */
package com.talderix.yxcarloan.module.user.repayment_card_information;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取订单的还款卡，带 Token。
 */
public class RepaymentCardInformationHttpMethods extends HttpMethods<RepaymentCardInformationService> {

    /**
     * Built once at class load; the constructor is private.
     */
    private static RepaymentCardInformationHttpMethods instance = new RepaymentCardInformationHttpMethods();

    public static RepaymentCardInformationHttpMethods getInstance() {
        return instance;
    }

    private RepaymentCardInformationHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void getPaymentCard(String orderId, Subscriber<RepaymentCardInformationBean> subscriber) {
        toSubscribe(getObservable(service.getPaymentCard(orderId)), subscriber);
    }
}
