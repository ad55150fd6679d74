/*
 * Turns an AdParam into one ad request and sends its answer to the two abstract hooks, so each
 * slot subclass only maps success and failure onto its own view methods. load cancels the
 * subscriber held in mSubscriber, builds a new one and starts it through AdHttpMethods. cancel
 * stops whichever subscriber is current.
 */
package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.http.AdHttpMethods;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

import java.util.List;

/**
 * Loads the ads of one home ad slot (the type the AdParam names) and hands them to the view
 * through the slot's own callbacks. A newer request replaces one still running.
 */
public abstract class AdSlotPresenter<V extends BaseViewListener> extends BasePresenter<V> {

    /**
     * The one request of this slot. It is replaced on every load and never set back to null, so
     * cancel may be asked of a request that has already finished.
     */
    private HttpSubscriber<List<AdResult>> mSubscriber;

    /** The slot's success callback of view. */
    protected abstract void showAds(V view, List<AdResult> adResults);

    /** The slot's failure callback of view. */
    protected abstract void showFailure(V view, String code, String msg);

    protected void load(AdParam adParam) {
        cancel();
        mSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<AdResult>>() {
            @Override
            public void onNext(List<AdResult> adResults) {
                // The view may be gone by the time the answer arrives. The ads are then dropped
                // instead of being handed to the subclass.
                if (getBaseView() != null) {
                    showAds(getBaseView(), adResults);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String msg) {
                if (getBaseView() != null) {
                    showFailure(getBaseView(), code, msg);
                }
            }
        }, null);
        // The subscriber is built with a null context, unlike the message presenters, which pass
        // the view's context.
        AdHttpMethods.getInstance().loadAd(mSubscriber, adParam);
    }

    @Override
    public void cancel() {
        if (mSubscriber != null) {
            mSubscriber.cancel();
        }
    }
}
