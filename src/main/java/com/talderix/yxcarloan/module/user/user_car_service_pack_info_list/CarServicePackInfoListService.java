/*
 * Retrofit declarations for the list and audit requests, both form POSTs. GetOrderList sends
 * pageIndex as an int field and pageSize as a string. SubmitAudit sends orderId and returns a
 * string payload.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack_info_list;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 车服务包订单列表的接口。
 */
public interface CarServicePackInfoListService {

    @FormUrlEncoded
    @POST("/api/CarServicePack/GetOrderList")
    Observable<BaseHttpResult<CarServicePackInfoListBean>> getOrderList(@Field("pageIndex") int pageIndex,
                                                                        @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("/api/CarServicePack/SubmitAudit")
    Observable<BaseHttpResult<String>> submitAudit(@Field("orderId") String orderId);
}
