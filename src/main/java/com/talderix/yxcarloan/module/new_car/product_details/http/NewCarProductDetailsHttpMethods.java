/*
 * Wraps NewCarProductDetailsService in one singleton built when the class loads. Each method calls
 * the service, maps the BaseHttpResult wrapper down to the data type its subscriber takes, and
 * hands the result to toSubscribe.
 */
package com.talderix.yxcarloan.module.new_car.product_details.http;

import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;

import rx.Subscriber;

/**
 * 产品详情页请求
 */
public class NewCarProductDetailsHttpMethods extends HttpMethods<NewCarProductDetailsService> {

    /**
     * Built when the class loads, so getInstance never returns null and all callers share one
     * instance.
     */
    private static NewCarProductDetailsHttpMethods instance = new NewCarProductDetailsHttpMethods();

    public static NewCarProductDetailsHttpMethods getInstance() {
        return instance;
    }

    private NewCarProductDetailsHttpMethods() {
        // DEFAULT here, unlike the TOKEN passed for submitting.
        super(DEFAULT);
    }

    public void getCarInfo(Subscriber<Car> subscriber, int carId, String dealerId) {
        toSubscribe(service.getCarInfo(carId, dealerId).map(new HttpResultFunc<Car>()), subscriber);
    }

    /**
     * carPrice is passed on unchanged as a double, and the caller chooses the city id.
     */
    public void getProductDetails(Subscriber<NewCarProductDetails> subscriber, int carId, int productId, double carPrice,
                                  String dealerId, int cityId) {
        toSubscribe(service.getProductDetails(carId, productId, carPrice, dealerId, cityId)
                .map(new HttpResultFunc<NewCarProductDetails>()), subscriber);
    }

    public void getProductSubDetails(Subscriber<NewCarProductSubDetails> subscriber, int carId, int productId, double carPrice) {
        toSubscribe(service.getProductSubDetails(carId, productId, carPrice)
                .map(new HttpResultFunc<NewCarProductSubDetails>()), subscriber);
    }
}
