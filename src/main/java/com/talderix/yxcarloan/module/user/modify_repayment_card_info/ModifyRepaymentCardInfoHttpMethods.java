/*
 * Sends the three 更换还款卡 requests through one shared instance. Each call takes the Retrofit
 * Observable from the service and maps BaseHttpResult<T> down to T with HttpResultFunc. It then
 * passes that through getTokenObservable and subscribes the caller's Subscriber with toSubscribe,
 * so results arrive only through that Subscriber.
 */
package com.talderix.yxcarloan.module.user.modify_repayment_card_info;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 开户行列表、更换还款卡的验证码和确认，带 Token。
 */
public class ModifyRepaymentCardInfoHttpMethods extends HttpMethods<ModifyRepaymentCardInfoService> {

    /**
     * Created once when the class loads; the private constructor keeps this the only instance.
     */
    private static ModifyRepaymentCardInfoHttpMethods instance = new ModifyRepaymentCardInfoHttpMethods();

    public static ModifyRepaymentCardInfoHttpMethods getInstance() {
        return instance;
    }

    private ModifyRepaymentCardInfoHttpMethods() {
        super(TOKEN);
    }

    /**
     * Shared by all three requests so they map and wrap answers the same way; T is the payload
     * type the Subscriber receives.
     */
    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void getSupportBankList(String orderId, Subscriber<List<SupportBankBean>> subscriber) {
        toSubscribe(getObservable(service.getSupportBankList(orderId)), subscriber);
    }

    public void postValidCode(String orderId, String realName, String idCardNo, String bankName, String bankCardNo,
                              String mobile, Subscriber<ValidCodeBean> subscriber) {
        toSubscribe(getObservable(service.postValidCode(orderId, realName, idCardNo, bankName, bankCardNo, mobile)),
                subscriber);
    }

    public void postUpdatePaymentCard(String contractCode, String validCode, String orderId,
                                      Subscriber<String> subscriber) {
        toSubscribe(getObservable(service.postUpdatePaymentCard(contractCode, validCode, orderId)), subscriber);
    }
}
