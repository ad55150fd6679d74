/*
 * Sends one activation request through SplashHttpMethods and drops the outcome. The subscriber's
 * three callbacks are empty, so success and failure look alike to callers. Only the subscriber of
 * the latest call is kept, for cancel.
 */
package com.talderix.yxcarloan.module.main.main_splash.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.module.main.main_splash.contract.ActivateAppContract;
import com.talderix.yxcarloan.module.main.main_splash.data.ActivityAppParam;
import com.talderix.yxcarloan.module.main.main_splash.http.SplashHttpMethods;

import rx.Subscriber;

/**
 * Reports the app's activation; the answer carries nothing the app needs.
 */
public class ActivateAppPresenter extends BasePresenter<ActivateAppContract.View> implements ActivateAppContract.Presenter {

    private Subscriber<Object> mSubscriber;

    @Override
    public void activateApp(ActivityAppParam param) {
        // Unsubscribes a still-pending earlier request before mSubscriber is replaced, since
        // nothing could reach that request afterwards.
        cancel();
        mSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        };
        SplashHttpMethods.getInstance().activateApp(mSubscriber, param);
    }

    @Override
    public void cancel() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }
}
