/*
 * Sends one ProductTraceBean through ProductTraceService on the DEFAULT HttpMethods variant, from
 * a singleton built when the class loads.
 */
package com.talderix.yxcarloan.module.new_car.product_details.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductTraceBean;

import rx.Subscriber;

/**
 * 埋点上传请求
 */
public class ProductTraceHttpMethods extends HttpMethods<ProductTraceService> {

    private static ProductTraceHttpMethods instance = new ProductTraceHttpMethods();

    public static ProductTraceHttpMethods getInstance() {
        return instance;
    }

    private ProductTraceHttpMethods() {
        super(DEFAULT);
    }

    /**
     * The answer data is typed Object, and nothing in it is read here.
     */
    public void uploadCarInfo(Subscriber<Object> subscriber, ProductTraceBean bean) {
        toSubscribe(service.uploadCarInfo(bean).map(new HttpResultFunc<Object>()), subscriber);
    }
}
