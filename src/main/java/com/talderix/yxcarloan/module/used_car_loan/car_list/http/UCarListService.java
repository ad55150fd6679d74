package com.talderix.yxcarloan.module.used_car_loan.car_list.http;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListParam;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.data.UCarTotalResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 二手车列表接口
 */
public interface UCarListService {
    /**
     * The filter groups of the list (sort, price, age...).
     */
    @POST(Uri.USED_CAR_LIST_BASE_INFO)
    Observable<BaseHttpResult<List<UCarFilterResult>>> getListPageBaseInfo();

    /**
     * One page of cars matching the param.
     */
    @POST(Uri.USED_CAR_LIST_INFO)
    Observable<BaseHttpResult<List<UCarListResult>>> getListPageUCarInfo(@Body UCarListParam param);

    /**
     * How many cars match the param.
     */
    @POST(Uri.USED_CAR_LIST_TOTAL_INFO)
    Observable<BaseHttpResult<UCarTotalResult>> getListPageUCarTotalInfo(@Body UCarListParam param);
}
