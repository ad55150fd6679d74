package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.http.AdHttpMethods;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.home.callback.AdFooterContract;

import java.util.List;

/**
 * Loads the ads of the home's footer slot (the type the AdParam names) and hands them to the
 * view. A newer request replaces one still running.
 */
public class AdFooterPresenter extends BasePresenter<AdFooterContract.View> implements AdFooterContract.Presenter {

    private HttpSubscriber<List<AdResult>> mSubscriber;

    @Override
    public void loadAdFooterList(AdParam adParam) {
        cancel();
        mSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<AdResult>>() {
            @Override
            public void onNext(List<AdResult> adResults) {
                if (getBaseView() != null) {
                    getBaseView().loadAdFooterSuccess(adResults);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                if (getBaseView() != null) {
                    getBaseView().loadAdFooterFailure(code, msg);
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
