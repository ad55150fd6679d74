/*
 * Minimal view/presenter pair: the presenter's getInfo takes no arguments, and the view receives a
 * list of NoticeList.ListDataBean through updateNotice.
 */
package com.talderix.yxcarloan.module.new_car.home.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;

import java.util.List;

public interface MessageCenterContract {
    interface View extends BaseViewListener{
        void updateNotice(List<NoticeList.ListDataBean> data);
    }
    interface Presenter extends BasePresenterListener{
        void getInfo();
    }
}
