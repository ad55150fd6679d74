/*
 * Retrofit declaration of the form-encoded POST that stores the qualification choices, each int
 * sent as a field of its own name. MyCreditCheckingActivity sends 0 for an empty card count and
 * RealCreditInfo's default ids for unchosen modules; only the BaseHttpResult envelope of the
 * answer is used.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 提交资质选择的接口。
 */
public interface MyCreditCheckingService {

    @FormUrlEncoded
    @POST("/api/Credit/UpMyCreditInfo")
    Observable<BaseHttpResult<Object>> upMyCreditInfo(@Field("cardCount") int cardCount,
                                                      @Field("careerId") int careerId,
                                                      @Field("creditId") int creditId,
                                                      @Field("houseStateId") int houseStateId,
                                                      @Field("fundsId") int fundsId,
                                                      @Field("insuranceId") int insuranceId);
}
