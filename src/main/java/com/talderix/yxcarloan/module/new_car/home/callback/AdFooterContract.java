/*
 * Defines the view/presenter pair for footer ads: loadAdFooterList takes an AdParam, and the
 * outcome reaches the view as either a list of AdResult or a result code with a message.
 */
package com.talderix.yxcarloan.module.new_car.home.callback;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import java.util.List;

public interface AdFooterContract {
    interface View extends BaseViewListener {
        void loadAdFooterSuccess(List<AdResult> footerBeans);

        void loadAdFooterFailure(String resultCode, String msg);
    }

    interface Presenter extends BasePresenterListener {
        void loadAdFooterList(AdParam adParam);
    }
}
