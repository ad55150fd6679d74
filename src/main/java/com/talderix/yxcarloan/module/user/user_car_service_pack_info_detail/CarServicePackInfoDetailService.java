/*
 * Retrofit declaration of the detail request: a form POST of orderId to GetOrderDetail, whose
 * BaseHttpResult carries a CarServicePackInfoDetail.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 车服务包订单详情的接口。
 */
public interface CarServicePackInfoDetailService {

    @FormUrlEncoded
    @POST("/api/CarServicePack/GetOrderDetail")
    Observable<BaseHttpResult<CarServicePackInfoDetail>> getOrderDetail(@Field("orderId") String orderId);
}
