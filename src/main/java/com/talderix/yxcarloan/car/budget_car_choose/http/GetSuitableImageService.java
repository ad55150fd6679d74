/*
 * Retrofit declaration of the form-encoded POST that fetches a car's base info for an image size,
 * sending carId and imgSize as fields.
 */
package com.talderix.yxcarloan.car.budget_car_choose.http;

import com.talderix.yxcarloan.car.budget_car_choose.data.CarImage;
import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GetSuitableImageService {

    @FormUrlEncoded
    @POST("/comm/api/car/GetCarBaseInfoByImageSize")
    Observable<BaseHttpResult<CarImage>> getCarImageInfo(@Field("carId") int carId, @Field("imgSize") int imgSize);
}
