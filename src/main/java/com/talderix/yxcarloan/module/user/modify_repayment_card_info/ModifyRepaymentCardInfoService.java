/*
 * Retrofit declarations for the three 更换还款卡 calls, all form-encoded POSTs whose answers arrive
 * wrapped in BaseHttpResult. The @Field values are the names the server reads. Renaming a Java
 * parameter changes nothing, but changing a @Field value changes the request.
 */
package com.talderix.yxcarloan.module.user.modify_repayment_card_info;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 更换还款卡的接口。
 */
public interface ModifyRepaymentCardInfoService {

    @FormUrlEncoded
    @POST("/api/CarServicePack/GetSupportBankList")
    Observable<BaseHttpResult<List<SupportBankBean>>> getSupportBankList(@Field("orderId") String orderId);

    /**
     * Returns the ValidCodeBean whose contractCode is later sent back by postUpdatePaymentCard.
     */
    @FormUrlEncoded
    @POST("/api/CarServicePack/SendChangeCardCode")
    Observable<BaseHttpResult<ValidCodeBean>> postValidCode(@Field("orderId") String orderId,
                                                           @Field("realName") String realName,
                                                           @Field("idCardNo") String idCardNo,
                                                           @Field("bankName") String bankName,
                                                           @Field("bankCardNo") String bankCardNo,
                                                           @Field("mobile") String mobile);

    /**
     * The payload is a message text, not a bean.
     */
    @FormUrlEncoded
    @POST("/api/CarServicePack/UpdatePaymentCard")
    Observable<BaseHttpResult<String>> postUpdatePaymentCard(@Field("contractCode") String contractCode,
                                                            @Field("validCode") String validCode,
                                                            @Field("orderId") String orderId);
}
