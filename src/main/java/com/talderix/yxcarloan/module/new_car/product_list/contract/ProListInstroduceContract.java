/*
 * Contract for the car introduction on the product list page. The presenter fetches it for a
 * product id together with fiveYearBuy and yxOwn, and the view shows it or toggles its error view.
 */
package com.talderix.yxcarloan.module.new_car.product_list.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;

/**
 * 产品列表页的车型介绍
 */
public interface ProListInstroduceContract {

    interface View extends BaseViewListener {
        void showErrorView();

        void hideErrorView();

        void updateProListInstroduce(ProListIntroduce proListIntroduce);
    }

    interface Presenter extends BasePresenterListener {
        void getProListIntroduce(long productId, int fiveYearBuy, String yxOwn);
    }
}
