/*
 * start cancels any earlier request, then asks SplashHttpMethods for the switch with a fresh
 * subscriber that stores the answer under INFO_SWITCHER_KEY through PreferenceUtil. Errors are
 * ignored, so the stored value stays as it was. cancel unsubscribes that subscriber.
 */
package com.talderix.yxcarloan.module.main.main_home.presenter;

import android.content.Context;

import com.talderix.yxcarloan.baseframework.IBaseReqPresenter;
import com.talderix.yxcarloan.module.main.main_splash.http.SplashHttpMethods;
import com.talderix.yxcarloan.utils.PreferenceUtil;

import rx.Subscriber;

/**
 * Fetches the server's collect switch and keeps it; AppInfoCollectSevice uploads the device's
 * app list only while it is on.
 */
public class InfoSwitcherPresenter implements IBaseReqPresenter {

    public static final String INFO_SWITCHER_KEY = "info_switcher_key";

    private Subscriber<Boolean> mSubscriber;

    @Override
    public void start(Context context) {
        cancel();
        mSubscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean on) {
                // Boolean.TRUE.equals turns a null answer into false instead of failing on
                // unboxing.
                PreferenceUtil.getInstance().saveBooleanPreference(INFO_SWITCHER_KEY, Boolean.TRUE.equals(on));
            }
        };
        SplashHttpMethods.getInstance().getInfoSwitcher(mSubscriber);
    }

    @Override
    public void cancel() {
        // Does nothing when start was never called or the subscriber has already finished.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }
}
