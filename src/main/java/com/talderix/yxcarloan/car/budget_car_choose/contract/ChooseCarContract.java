/*
 * Declares the two sides of the brand-choosing screen: a presenter that fetches brands by type and
 * sale filter, and a view it tells to refresh or show an error.
 */
package com.talderix.yxcarloan.car.budget_car_choose.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 选择车辆contract：
 */
public interface ChooseCarContract {
    interface Presenter extends BasePresenterListener {
        void getInfo(String type, boolean onlyOnSale);
    }

    interface View extends BaseViewListener {
        void showErrorView();

        void updateCarBrandInfo();

        void updateHotBrandInfo();
    }
}
