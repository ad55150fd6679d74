/*
 * Sends a ProductSubmitRequest through ProductSubmitService on the TOKEN variant of HttpMethods,
 * wrapping the call in getTokenObservable before toSubscribe starts it.
 */
package com.talderix.yxcarloan.module.new_car.product_details.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitResult;

import rx.Subscriber;

/**
 * 预约申请请求，带用户token
 */
public class ProductSubmitHttpMethods extends HttpMethods<ProductSubmitService> {

    private static ProductSubmitHttpMethods instance = new ProductSubmitHttpMethods();

    public static ProductSubmitHttpMethods getInstance() {
        return instance;
    }

    private ProductSubmitHttpMethods() {
        super(TOKEN);
    }

    /**
     * The request supplies both the path, from getUrl, and the body, so one method serves whatever
     * submit path the request names.
     */
    public void submit(Subscriber<ProductSubmitResult> subscriber, ProductSubmitRequest request) {
        // 没有token时先取token再提交
        toSubscribe(getTokenObservable(service.submit(request.getUrl(), request).map(new HttpResultFunc<ProductSubmitResult>())), subscriber);
    }
}
