/*
 * Contract for loading the product list's filter conditions. The presenter fetches them without
 * arguments, and the view either receives a ProListCondition or toggles its error view.
 */
package com.talderix.yxcarloan.module.new_car.product_list.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;

/**
 * 产品列表筛选条件
 */
public interface ProListConditionContract {

    interface View extends BaseViewListener {
        void showErrorView();

        void hideErrorView();

        void updateConditionView(ProListCondition listCondition);
    }

    interface Presenter extends BasePresenterListener {
        void getProListConditon();
    }
}
