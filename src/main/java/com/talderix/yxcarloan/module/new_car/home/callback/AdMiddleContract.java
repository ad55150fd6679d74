/*
 * Same shape as the footer contract, for middle ads: loadAdMiddleList takes an AdParam, and the
 * view receives either an AdResult list or a result code with a message.
 */
package com.talderix.yxcarloan.module.new_car.home.callback;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import java.util.List;

public interface AdMiddleContract {
    interface View extends BaseViewListener {
        void loadAdMiddleSuccess(List<AdResult> middleBeans);

        void loadAdMiddleFailure(String resultCode, String msg);
    }

    interface Presenter extends BasePresenterListener {
        void loadAdMiddleList(AdParam adParam);
    }
}
