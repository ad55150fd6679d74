package com.talderix.yxcarloan.ad.contract;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import java.util.List;

/**
 * Open-screen ad contract: the presenter loads the list, and the view gets either the ads or an
 * error code and message.
 */
public interface AdOpenScreenContract {
    interface Presenter extends BasePresenterListener {
        void loadOpenScreenAdList(AdParam adParam);

    }

    interface View extends BaseViewListener {
        void loadOpenScreenAdSuccess(List<AdResult> result);

        void loadOpenScreenAdFailure(String errorCode, String message);
    }
}
