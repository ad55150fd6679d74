/*
 * Eagerly created singleton that asks the server for a car's image at a given size. The response
 * is mapped through HttpResultFunc to a CarImage and delivered to the caller's subscriber.
 */
package com.talderix.yxcarloan.car.budget_car_choose.http;

import com.talderix.yxcarloan.car.budget_car_choose.data.CarImage;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Observable;
import rx.Subscriber;

/**
 * 选取一个合适的车品牌图
 */

public class GetSuitableImageHttpMethods extends HttpMethods<GetSuitableImageService> {

    private static GetSuitableImageHttpMethods instance = new GetSuitableImageHttpMethods();

    public static GetSuitableImageHttpMethods getInstance() {
        return instance;
    }

    private GetSuitableImageHttpMethods() {
        super(DEFAULT);
    }

    public void getCarImageInfo(Subscriber<CarImage> subscriber, int carId, int imgSize) {
        // Unlike the brand request, no argument is checked here, so any carId and imgSize are sent
        // as given.
        toSubscribe(getObservable(carId, imgSize), subscriber);
    }

    /**
     * Raw Observable return, so the CarImage element type is not visible to callers.
     */
    public Observable getObservable(int carId, int imgSize) {
        return service.getCarImageInfo(carId, imgSize)
                .map(new HttpMethods.HttpResultFunc<CarImage>());
    }
}
