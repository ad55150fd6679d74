/*
 * Retrofit POSTs the serialized request body to the URL given by the @Url argument, resolved
 * against the base URL when it is relative.
 */
package com.talderix.yxcarloan.module.new_car.product_details.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 预约申请，提交到请求自带的路径
 */
public interface ProductSubmitService {

    @POST
    Observable<BaseHttpResult<ProductSubmitResult>> submit(@Url String url, @Body ProductSubmitRequest request);
}
