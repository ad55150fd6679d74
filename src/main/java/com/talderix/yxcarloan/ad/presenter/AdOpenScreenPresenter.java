package com.talderix.yxcarloan.ad.presenter;

import com.talderix.yxcarloan.ad.contract.AdOpenScreenContract;
import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.http.AdHttpMethods;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

import java.util.List;

public class AdOpenScreenPresenter extends BasePresenter<AdOpenScreenContract.View> implements AdOpenScreenContract.Presenter{
    private HttpSubscriber mAdListSubscriber;
    /**
     * Needs an attached view, because the subscriber takes the view's context.
     */
    private void createAdListSubscriber(){
        mAdListSubscriber=new HttpSubscriber<>(new loadAdListListener(),getBaseView().getContext());
    }

    /**
     * Cancels only the latest load and does nothing before the first one.
     */
    @Override
    public void cancel() {
        if(null!=mAdListSubscriber){
            mAdListSubscriber.cancel();
        }
    }

    @Override
    public void loadOpenScreenAdList(AdParam adParam) {
        // Keeps one load at a time: a still-running earlier request is cancelled before its
        // subscriber is replaced.
        if(null!=mAdListSubscriber && !mAdListSubscriber.isUnsubscribed()){
            mAdListSubscriber.cancel();
        }
        createAdListSubscriber();
        AdHttpMethods.getInstance().loadAd(mAdListSubscriber,adParam);
    }
    private class loadAdListListener implements SubscriberOnNextListener<List<AdResult>>{

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String errorCode, String message) {
            getBaseView().loadOpenScreenAdFailure(errorCode,message);
        }

        @Override
        public void onNext(List<AdResult> result) {
            getBaseView().loadOpenScreenAdSuccess(result);
        }
    }

}
