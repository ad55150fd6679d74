/*
 * Retrofit declaration of the form-encoded POST that returns the brand lists for a type and an
 * on-sale flag, wrapped in BaseHttpResult.
 */
package com.talderix.yxcarloan.car.budget_car_choose.http;

import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;
import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 选车http接口
 */
public interface ChooseBrandService {

    @FormUrlEncoded
    @POST("/Comm/Api/Car/SelectCar")
    Observable<BaseHttpResult<ChooseCar>> getChooseCarBrand(@Field("type") String type, @Field("onlyOnSale") boolean onlyOnSale);
}
