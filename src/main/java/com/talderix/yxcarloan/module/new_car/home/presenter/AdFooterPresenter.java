/*
 * Footer variant of AdSlotPresenter: loading is inherited, and the two overrides route the result
 * to the footer methods of AdFooterContract.View.
 */
package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.module.new_car.home.callback.AdFooterContract;

import java.util.List;

/**
 * The home's footer ad slot.
 */
public class AdFooterPresenter extends AdSlotPresenter<AdFooterContract.View> implements AdFooterContract.Presenter {

    @Override
    public void loadAdFooterList(AdParam adParam) {
        // Only forwards to the inherited load; the same AdParam is passed on unchanged.
        load(adParam);
    }

    @Override
    protected void showAds(AdFooterContract.View view, List<AdResult> adResults) {
        view.loadAdFooterSuccess(adResults);
    }

    @Override
    protected void showFailure(AdFooterContract.View view, String code, String msg) {
        view.loadAdFooterFailure(code, msg);
    }
}
