/*
 * Declares the view and presenter roles for a year-grouped list of dealer entries and a 4S dealer
 * lookup by city. Both product requests take an isFinancing flag, and the View declares
 * initAdapter, update4sAgence and showErrorView for the results.
 */
package com.talderix.yxcarloan.module.new_car.product_details.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_details.data.Product4s;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductAgence;

import java.util.List;

public interface ProductAgenceListContract {

    interface View extends BaseViewListener {

        void initAdapter(List<ProductAgence.ProductAgenceYear> list);

        void update4sAgence(Product4s product4s);

        void showErrorView();
    }

    interface Presenter extends BasePresenterListener {

        void getInfo(int productCrrid,boolean isFinancing);

        void getDetailsInfo(int carId, int productCrrid,boolean isFinancing);

        void get4sAgenceInfo(int cityId);
    }
}
