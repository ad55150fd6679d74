/*
 * Retrofit interface for the product list call: the whole ProListDataRequest becomes the POST
 * body, and the reply comes wrapped in BaseHttpResult.
 */
package com.talderix.yxcarloan.module.new_car.product_list.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 产品列表接口，请求以JSON提交
 */
public interface ProListDataService {

    @POST("/App/Api/Product/GetProductList")
    Observable<BaseHttpResult<ProListData>> getProList(@Body ProListDataRequest request);
}
