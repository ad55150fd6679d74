/*
 * Binds a credit card by posting a bank id and bind type, and hands the answered CreditCardBean to
 * the caller's subscriber. One eager instance builds its client with TOKEN. Each call unwraps the
 * BaseHttpResult with HttpResultFunc, passes the result through getTokenObservable and subscribes
 * with toSubscribe.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditCardBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 绑定银行卡，带 Token。
 */
public class BindingCreditCardHttpMethod extends HttpMethods<BindingCreditCardService> {

    private static BindingCreditCardHttpMethod instance = new BindingCreditCardHttpMethod();

    public static BindingCreditCardHttpMethod getInstance() {
        return instance;
    }

    private BindingCreditCardHttpMethod() {
        super(TOKEN);
    }

    /**
     * Maps the envelope to its data so the subscriber only ever sees a T, never the wrapper.
     */
    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void bindingCreditCard(Subscriber<CreditCardBean> subscriber, String bankId, int bindType) {
        toSubscribe(getObservable(service.bindingCreditCard(bankId, bindType)), subscriber);
    }
}
