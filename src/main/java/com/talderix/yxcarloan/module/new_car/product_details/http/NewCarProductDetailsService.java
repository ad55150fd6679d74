/*
 * Declares three form-encoded Retrofit POST calls. Each parameter becomes a form field named by
 * its @Field, and each answer comes back as an Observable of a BaseHttpResult around the page
 * data.
 */
package com.talderix.yxcarloan.module.new_car.product_details.http;

import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 产品详情页接口：车型信息、产品详情、产品的首付/期数/保证金选项
 */
public interface NewCarProductDetailsService {

    /**
     * dealerId is a String and may be null; Retrofit leaves out a form field whose value is null.
     */
    @FormUrlEncoded
    @POST("/App/Api/Car/GetCarInfo")
    Observable<BaseHttpResult<Car>> getCarInfo(@Field("carId") int carId, @Field("dealerId") String dealerId);

    //carPrice为万元
    @FormUrlEncoded
    @POST("/App/Api/Product/GetProductDetail")
    Observable<BaseHttpResult<NewCarProductDetails>> getProductDetails(@Field("carId") int carId, @Field("productId") int productId,
                                                                       @Field("carPrice") double carPrice, @Field("dealerId") String dealerId,
                                                                       @Field("cityId") int cityId);

    /**
     * Takes the same carId, productId and carPrice as the details call, without dealer or city.
     */
    @FormUrlEncoded
    @POST("/App/Api/Product/GetProductSubDetail")
    Observable<BaseHttpResult<NewCarProductSubDetails>> getProductSubDetails(@Field("carId") int carId, @Field("productId") int productId,
                                                                             @Field("carPrice") double carPrice);
}
