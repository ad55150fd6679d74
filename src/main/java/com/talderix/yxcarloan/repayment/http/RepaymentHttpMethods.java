/*
 * One eagerly created instance sends the repayment request in the TOKEN mode passed to
 * HttpMethods. getObservable unwraps the BaseHttpResult envelope with HttpResultFunc, then passes
 * the stream through getTokenObservable. toSubscribe runs the resulting chain with the caller's
 * Subscriber.
 */
package com.talderix.yxcarloan.repayment.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.repayment.data.Repayment;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取还款计划，带 Token。
 */
public class RepaymentHttpMethods extends HttpMethods<RepaymentService> {

    private static RepaymentHttpMethods instance = new RepaymentHttpMethods();

    public static RepaymentHttpMethods getInstance() {
        return instance;
    }

    private RepaymentHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void getRepaymentPlan(String bankNumber, Subscriber<Repayment> subscriber) {
        toSubscribe(getObservable(service.getRepaymentPlan(bankNumber)), subscriber);
    }
}
