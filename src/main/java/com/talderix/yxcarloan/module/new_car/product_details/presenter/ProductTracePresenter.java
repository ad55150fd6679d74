/*
 * Reports the viewed car, product and price to the server in the background. uploadCarInfo() packs
 * the three values into a ProductTraceBean and sends it through ProductTraceHttpMethods. On
 * success the attached view is asked to refresh its product list, and failures are dropped without
 * notice. cancel() stops the upload held in mUploadSubscriber.
 */
package com.talderix.yxcarloan.module.new_car.product_details.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_details.contract.ProductTraceContract;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductTraceBean;
import com.talderix.yxcarloan.module.new_car.product_details.http.ProductTraceHttpMethods;

/**
 * 上传浏览的车型、产品与车价；静默进行，失败不提示
 */
public class ProductTracePresenter extends BasePresenter<ProductTraceContract.View> implements ProductTraceContract.Presenter {

    private HttpSubscriber mUploadSubscriber;

    @Override
    public void cancel() {
        if (mUploadSubscriber != null) {
            mUploadSubscriber.cancel();
        }
    }

    @Override
    public void uploadCarInfo(int carId, int productId, double price) {
        ProductTraceBean bean = new ProductTraceBean();
        bean.setCarId(carId);
        bean.setProductId(productId);
        bean.setCarPrice(price);
        // Each call replaces mUploadSubscriber, so cancel() reaches only the latest upload.
        mUploadSubscriber = new HttpSubscriber(new SubscriberOnNextListener<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onNext(Object o) {
                // The view may have been detached by the time the response arrives, hence the null
                // check.
                if (getBaseView() != null) {
                    getBaseView().updateProductList();
                }
            }
        }, null);
        ProductTraceHttpMethods.getInstance().uploadCarInfo(mUploadSubscriber, bean);
    }
}
