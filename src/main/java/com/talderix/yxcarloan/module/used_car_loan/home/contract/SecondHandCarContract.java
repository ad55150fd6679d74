/*
 * Defines both sides of the used-car home page's MVP pair. For the chosen city, the presenter
 * pushes head images and trade messages straight into the view. Center and bottom data are kept in
 * the presenter and only announced through updateProductInfo, after which the view reads them back
 * through the two getters.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.contract;

import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;

import java.util.List;

/**
 * 二手车首页contract
 */
public interface SecondHandCarContract {
    interface View extends BaseViewListener {
        //轮播图到达
        void updateHomePageHeadImg(List<AdResult> imgList);

        //最新成交资讯到达
        void updateHeaderInfo(String[] string);

        //中间和底部数据到达, read them from the presenter
        void updateProductInfo();

        //本次加载结束
        void onDataComplete();

        //中间和底部数据加载失败
        void onError();
    }

    interface Presenter extends BasePresenterListener {
        /**
         * Loads the whole page for the chosen city: header pictures and trade messages, then the
         * center and bottom sections.
         */
        void getHeaderMessage();

        /**
         * Null until the first successful product load.
         */
        SecondHandCarCenter getUsedCarCenter();

        List<SecondHandCarBottom> getUsedCarBottom();
    }
}
