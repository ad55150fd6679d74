/*
 * Contract between the product list page and its presenter for the bottom ads. The presenter loads
 * ads for an AdParam and answers the view with either the ad list or an error code and message.
 */
package com.talderix.yxcarloan.module.new_car.product_list.contract;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import java.util.List;

/**
 * 产品列表页底部广告
 */
public interface AdProListContract {

    interface View extends BaseViewListener {
        void loadProListAdSuccess(List<AdResult> adResults);

        void loadProListAdFailure(String errorCode, String msg);
    }

    interface Presenter extends BasePresenterListener {
        void loadProListAdList(AdParam adParam);
    }
}
