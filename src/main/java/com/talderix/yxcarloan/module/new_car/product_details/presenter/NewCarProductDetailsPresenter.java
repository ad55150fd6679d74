/*
 * Chains three requests. getCarInfo asks for the car, its price text becomes carPrice for the
 * product details, and each details answer triggers the sub-details request for the product it
 * names. Each step has its own subscriber field, cancelled before that step starts again, and
 * cancel stops all three. The last details and sub-details answers are kept for the getters. A
 * details request can also be started directly, with or without the progress subscriber.
 */
package com.talderix.yxcarloan.module.new_car.product_details.presenter;

import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_details.contract.NewCarProductDetailsContract;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;
import com.talderix.yxcarloan.module.new_car.product_details.http.NewCarProductDetailsHttpMethods;
import com.talderix.yxcarloan.utils.Utils;

/**
 * 产品详情：先取车型（得到车价），再取产品详情，最后取该产品的首付/期数/保证金选项
 */
public class NewCarProductDetailsPresenter extends BasePresenter<NewCarProductDetailsContract.View> implements NewCarProductDetailsContract.Presenter {

    /**
     * Raw types, because both ProgressSubscriber and HttpSubscriber are stored here.
     */
    private HttpSubscriber mCarInfoSubscriber;
    private HttpSubscriber mDetailsSubscriber;
    private HttpSubscriber mSubDetailsSubscriber;
    /**
     * Null until the first answer arrives and not cleared by a failed request, so the getters can
     * return the previous product's data.
     */
    private NewCarProductDetails mProductDetails;
    private NewCarProductSubDetails mProductSubDetails;

    @Override
    public void cancel() {
        cancel(mCarInfoSubscriber);
        cancel(mDetailsSubscriber);
        cancel(mSubDetailsSubscriber);
    }

    /**
     * Skips null, so cancel works before any request has started.
     */
    private static void cancel(HttpSubscriber subscriber) {
        if (subscriber != null) {
            subscriber.cancel();
        }
    }

    /**
     * 取车型信息；成功后用其车价请求productId的详情
     */
    @Override
    public void getCarInfo(final int carId, final int productId, final String dealerId) {
        cancel(mCarInfoSubscriber);
        // A failed car request shows the error view, because nothing after it can load without the
        // car.
        mCarInfoSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<Car>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                if (getBaseView() != null) {
                    getBaseView().showErrorView();
                }
            }

            @Override
            public void onNext(Car car) {
                if (getBaseView() == null || car == null) {
                    return;
                }
                getBaseView().hideErrorView();
                getBaseView().updateCarInfo(car);
                // With no price text, carPrice stays 0 and is still sent. For example, a text of
                // "12.98" is sent as 12.98, which the service reads as 万元.
                double carPrice = 0;
                if (car.getCarPrice() != null && !Utils.isStringNull(car.getCarPrice().getCarPriceText())) {
                    carPrice = Double.parseDouble(car.getCarPrice().getCarPriceText());
                }
                // The details request starts only after the car answer, because it needs this
                // price.
                getNewProductDetailsInfo(carId, productId, carPrice, dealerId);
            }
        }, getBaseView().getContext());
        NewCarProductDetailsHttpMethods.getInstance().getCarInfo(mCarInfoSubscriber, carId, dealerId);
    }

    /**
     * 请求产品详情（带加载框），换首付、期数或保证金时也走这里
     */
    @Override
    public void getNewProductDetailsInfo(int carId, int productId, double carPrice, String dealerId) {
        cancel(mDetailsSubscriber);
        // Both details methods write this same field, so starting either one cancels a request
        // started by the other.
        mDetailsSubscriber = new ProgressSubscriber(new OnDetailsListener(carId, carPrice), getBaseView().getContext());
        NewCarProductDetailsHttpMethods.getInstance().getProductDetails(mDetailsSubscriber, carId, productId, carPrice, dealerId,
                CityListModel.getInstance().getMyCityId());
    }

    /**
     * 同getNewProductDetailsInfo，但不显示加载框，用于后台刷新
     */
    public void getNewProductDetailsBusInfo(int carId, int productId, double carPrice, String dealerId) {
        cancel(mDetailsSubscriber);
        // Uses a plain HttpSubscriber instead of ProgressSubscriber; the answer is handled by the
        // same listener type.
        mDetailsSubscriber = new HttpSubscriber(new OnDetailsListener(carId, carPrice), getBaseView().getContext());
        NewCarProductDetailsHttpMethods.getInstance().getProductDetails(mDetailsSubscriber, carId, productId, carPrice, dealerId,
                CityListModel.getInstance().getMyCityId());
    }

    @Override
    public NewCarProductDetails getProductDetails() {
        return mProductDetails;
    }

    public NewCarProductSubDetails getProductSubDetails() {
        return mProductSubDetails;
    }

    /**
     * Called only from a details answer.
     */
    private void getSubDetailsInfo(int carId, int productId, double carPrice) {
        cancel(mSubDetailsSubscriber);
        mSubDetailsSubscriber = new HttpSubscriber(new SubscriberOnNextListener<NewCarProductSubDetails>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onNext(NewCarProductSubDetails subDetails) {
                // Stored before the view check, even when null, so getProductSubDetails reflects
                // the latest answer.
                mProductSubDetails = subDetails;
                if (getBaseView() != null && subDetails != null) {
                    getBaseView().updateUsedCarProuductSubDetails(subDetails);
                }
            }
        }, getBaseView().getContext());
        NewCarProductDetailsHttpMethods.getInstance().getProductSubDetails(mSubDetailsSubscriber, carId, productId, carPrice);
    }

    /**
     * 详情到达：交给页面，标题栏菜单可用，再取选项；失败时该组合无产品，关掉切换与申请
     */
    private class OnDetailsListener implements SubscriberOnNextListener<NewCarProductDetails> {
        /**
         * The listener carries the car and price that the request used, so the sub-details request
         * can reuse them.
         */
        private final int mCarId;
        private final double mCarPrice;

        OnDetailsListener(int carId, double carPrice) {
            mCarId = carId;
            mCarPrice = carPrice;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String code, String msg) {
            if (getBaseView() != null) {
                // setSwitch(false) runs on every details failure, including one started without
                // the progress subscriber.
                getBaseView().setSwitch(false);
            }
        }

        @Override
        public void onNext(NewCarProductDetails details) {
            if (getBaseView() == null || details == null) {
                return;
            }
            mProductDetails = details;
            // A details answer clears an error view left by an earlier failure.
            getBaseView().hideErrorView();
            getBaseView().updateUsedCarProuductDetails(details);
            getBaseView().onCompleted();
            // Uses the product id from the answer, not the one that was requested.
            getSubDetailsInfo(mCarId, details.getProductId(), mCarPrice);
        }
    }
}
