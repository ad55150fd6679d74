package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.http.AdHttpMethods;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.home.callback.AdMiddleContract;

import java.util.List;

/**
 * Loads the ads of the home's middle slot (the type the AdParam names) and hands them to the
 * view. A newer request replaces one still running.
 */
public class AdMiddlePresenter extends BasePresenter<AdMiddleContract.View> implements AdMiddleContract.Presenter {

    private HttpSubscriber<List<AdResult>> mSubscriber;

    @Override
    public void loadAdMiddleList(AdParam adParam) {
        cancel();
        mSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<AdResult>>() {
            @Override
            public void onNext(List<AdResult> adResults) {
                if (getBaseView() != null) {
                    getBaseView().loadAdMiddleSuccess(adResults);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                if (getBaseView() != null) {
                    getBaseView().loadAdMiddleFailure(code, msg);
                }
            }
        }, null);
        AdHttpMethods.getInstance().loadAd(mSubscriber, adParam);
    }

    @Override
    public void cancel() {
        if (mSubscriber != null) {
            mSubscriber.cancel();
        }
    }
}
