/*
 * Retrofit declaration of the card lookup: a form-encoded POST with orderId as its only field,
 * answered with a bean wrapped in BaseHttpResult.
 */
package com.talderix.yxcarloan.module.user.repayment_card_information;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 还款卡信息的接口。
 */
public interface RepaymentCardInformationService {

    @FormUrlEncoded
    @POST("/api/CarServicePack/GetPaymentCard")
    Observable<BaseHttpResult<RepaymentCardInformationBean>> getPaymentCard(@Field("orderId") String orderId);
}
