/*
 * Declares a single upload of a device id, a model id and a price; the View's updateProductList
 * callback carries no data.
 */
package com.talderix.yxcarloan.module.new_car.product_details.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

public interface ProductTraceContract {

    interface View extends BaseViewListener {

        void updateProductList();
    }

    interface Presenter extends BasePresenterListener {

        void uploadCarInfo(int deviceID, int modelCRRID, double price);
    }
}
