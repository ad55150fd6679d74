/*
 * Middle-slot variant of AdSlotPresenter: loadAdMiddleList starts the inherited load, and the
 * overrides hand the ads, or the failure code and message, to AdMiddleContract.View.
 */
package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.module.new_car.home.callback.AdMiddleContract;

import java.util.List;

/**
 * The home's middle ad slot.
 */
public class AdMiddlePresenter extends AdSlotPresenter<AdMiddleContract.View> implements AdMiddleContract.Presenter {

    @Override
    public void loadAdMiddleList(AdParam adParam) {
        load(adParam);
    }

    /**
     * Gets the view as a parameter rather than holding one, and passes the AdResult list on as
     * received.
     */
    @Override
    protected void showAds(AdMiddleContract.View view, List<AdResult> adResults) {
        view.loadAdMiddleSuccess(adResults);
    }

    @Override
    protected void showFailure(AdMiddleContract.View view, String code, String msg) {
        view.loadAdMiddleFailure(code, msg);
    }
}
