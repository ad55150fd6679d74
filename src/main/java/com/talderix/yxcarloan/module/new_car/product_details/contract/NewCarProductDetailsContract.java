/*
 * Declares the view and presenter roles for a new-car product detail screen. The presenter's void
 * requests take a car, province, order price and order number, or a car, city and a string value.
 * The View declares callbacks for details, sub-details, a Car, completion, an error view and a
 * finance switch.
 */
package com.talderix.yxcarloan.module.new_car.product_details.contract;

import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;

public interface NewCarProductDetailsContract {

    interface View extends BaseViewListener {

        void updateUsedCarProuductDetails(NewCarProductDetails details);

        void updateUsedCarProuductSubDetails(NewCarProductSubDetails details);

        void updateCarInfo(Car car);

        void onCompleted();

        void showErrorView();

        void hideErrorView();

        /**
         * Takes the same flag that NewCarProductDetails exposes through getIsFitForFinance.
         */
        void setSwitch(boolean isFitForFinance);
    }


    interface Presenter extends BasePresenterListener {

        void getNewProductDetailsInfo(int carId, int provinceId, double orderPrice, String orderNo);

        void getCarInfo(int carId, int cityId, String value);

        /**
         * This is the only non-void presenter call here; it returns a NewCarProductDetails
         * directly instead of through a View callback.
         */
        NewCarProductDetails getProductDetails();

    }
}
