/*
 * Retrofit interface for the header call, sending its five values as form fields under the names
 * in the Field annotations.
 */
package com.talderix.yxcarloan.module.new_car.product_list.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 产品列表车型介绍接口；carId为0时按serialId取该车系的默认车型，null字段不发送
 */
public interface ProListIntroduceService {

    /**
     * FormUrlEncoded is required for the Field parameters, since Retrofit rejects Field without
     * it. The primitive carId and serialId are always sent, so passing 0 still sends "0".
     */
    @FormUrlEncoded
    @POST("/App/Api/Product/GetProductListIntroduce")
    Observable<BaseHttpResult<ProListIntroduce>> getProListIntroduce(@Field("carId") long carId, @Field("serialId") int serialId,
                                                                      @Field("dealerId") String dealerId, @Field("cityName") String cityName,
                                                                      @Field("source") String source);
}
