/*
 * Retrofit interface for the filter condition call: a POST with no body whose reply comes wrapped
 * in BaseHttpResult.
 */
package com.talderix.yxcarloan.module.new_car.product_list.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 产品列表筛选条件接口
 */
public interface ProListConditionService {

    @POST("/App/Api/Product/GetProductListCondition")
    Observable<BaseHttpResult<ProListCondition>> getProListCondition();
}
