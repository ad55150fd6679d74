/*
 * Loads the product-list ads over HTTP and forwards the outcome to the attached view. Each
 * loadProListAdList call cancels any subscriber that is still active, builds a fresh
 * HttpSubscriber around a loadAdListListener, and hands it to AdHttpMethods. The listener sends
 * onNext results to loadProListAdSuccess and errors to loadProListAdFailure. cancel stops whatever
 * request the stored subscriber still tracks.
 */
package com.talderix.yxcarloan.module.new_car.product_list.presenter;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.http.AdHttpMethods;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_list.contract.AdProListContract;

import java.util.List;

public class AdProListPresenter extends BasePresenter<AdProListContract.View> implements AdProListContract.Presenter {
    private HttpSubscriber mAdListSubscriber;

    /**
     * Needs an attached view, because the view's context is passed into the subscriber.
     */
    private void createAdListSubscriber() {
        mAdListSubscriber = new HttpSubscriber(new loadAdListListener(), getBaseView().getContext());
    }

    class loadAdListListener implements SubscriberOnNextListener<List<AdResult>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String msg) {
            getBaseView().loadProListAdFailure(code, msg);
        }

        @Override
        public void onNext(List<AdResult> adResultList) {
            getBaseView().loadProListAdSuccess(adResultList);
        }
    }

    @Override
    public void cancel() {
        if (mAdListSubscriber != null) {
            mAdListSubscriber.cancel();
        }
    }

    @Override
    public void loadProListAdList(AdParam adParam) {

        // Only a subscriber that exists and is still subscribed is cancelled first, so a
        // superseded request reports nothing. Every path then creates a new subscriber, because an
        // unsubscribed one delivers no further events.
        if (mAdListSubscriber == null || (mAdListSubscriber != null && mAdListSubscriber.isUnsubscribed())) {

        } else {
            mAdListSubscriber.cancel();
        }
        createAdListSubscriber();
        AdHttpMethods.getInstance().loadAd(mAdListSubscriber, adParam);
    }
}
