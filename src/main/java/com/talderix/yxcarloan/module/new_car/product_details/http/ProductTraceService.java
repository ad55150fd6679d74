/*
 * Retrofit POSTs the serialized bean as the body to the fixed trace path and returns the wrapped
 * answer as an Observable.
 */
package com.talderix.yxcarloan.module.new_car.product_details.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductTraceBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 埋点：上传浏览的车型、产品与车价
 */
public interface ProductTraceService {

    @POST("/App/Api/Trace/UploadCarInfo")
    Observable<BaseHttpResult<Object>> uploadCarInfo(@Body ProductTraceBean bean);
}
