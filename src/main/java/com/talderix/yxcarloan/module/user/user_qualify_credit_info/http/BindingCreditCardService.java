/*
 * Retrofit declaration of the form-encoded POST that binds a card. Its bankId and bindType fields
 * come unchanged from BindingCreditCardHttpMethod.bindingCreditCard.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditCardBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 绑定银行卡的接口。
 */
public interface BindingCreditCardService {

    @FormUrlEncoded
    @POST("/api/Credit/BindingCreditCard")
    Observable<BaseHttpResult<CreditCardBean>> bindingCreditCard(@Field("bankId") String bankId, @Field("bindType") int bindType);
}
