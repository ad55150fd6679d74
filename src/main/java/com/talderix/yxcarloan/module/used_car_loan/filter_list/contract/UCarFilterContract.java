/*
 * Pairs the filter screen and its presenter: the presenter is asked for the matching car count and
 * answers through updateListPageUCarTotalInfo.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.data.UCarTotalResult;

/**
 * 二手车筛选contract
 */
public interface UCarFilterContract {
    interface View extends BaseViewListener {
        //符合当前筛选的车源数量
        void updateListPageUCarTotalInfo(UCarTotalResult returnInfo);
    }

    interface Presenter extends BasePresenterListener {
        //按筛选页当前的条件查询车源数量
        void getListPageUCarTotalInfo();
    }
}
