/*
 * Contract for loading a page of financing plans. The presenter runs a ProListDataRequest and
 * answers the view with the data, an error view, or a no-data view when nothing matches.
 * ProductDetailListView is one implementer of the view.
 */
package com.talderix.yxcarloan.module.new_car.product_list.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;

/**
 * 产品（金融方案）列表数据
 */
public interface ProListDataContract {

    interface View extends BaseViewListener {
        void showErrorView();

        void hideErrorView();

        //无符合条件的方案
        void showNoDataView();

        void updateProListData(ProListData proListData);
    }

    interface Presenter extends BasePresenterListener {
        void getProListData(ProListDataRequest request);
    }
}
