/*
 * Requests the H5 configuration through SplashHttpMethods and copies the answer, field by field,
 * into the H5ConfigInfo that YXCarLoanApp hands out. start may be called again; it first cancels
 * the pending request, so only the newest answer is applied. The callback is optional and fires
 * only after a non-null answer has been copied.
 */
package com.talderix.yxcarloan.module.main.main_splash.presenter;

import android.content.Context;

import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.IBaseReqPresenter;
import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.module.main.main_splash.http.SplashHttpMethods;
import com.talderix.yxcarloan.module.new_car.home.callback.H5ConfigInfoCallback;

import rx.Subscriber;

/**
 * Fetches the H5 page addresses into the app's H5ConfigInfo and tells the callback, if any.
 */
public class ConfigInfoPresenter implements IBaseReqPresenter {

    private final H5ConfigInfoCallback mCallback;
    private Subscriber<H5ConfigInfo> mSubscriber;

    /**
     * No-callback form: the addresses are still stored, but nobody is told.
     */
    public ConfigInfoPresenter() {
        this(null);
    }

    public ConfigInfoPresenter(H5ConfigInfoCallback callback) {
        mCallback = callback;
    }

    @Override
    public void start(Context context) {
        cancel();
        mSubscriber = new Subscriber<H5ConfigInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The stored addresses stay as they were.
            }

            @Override
            public void onNext(H5ConfigInfo info) {
                if (info == null) {
                    return;
                }
                // Only these ten setters are called; whatever else the app's H5ConfigInfo holds
                // keeps its value.
                H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
                h5ConfigInfo.setDomain(info.getDomain());
                h5ConfigInfo.setHelpUrl(info.getHelpUrl());
                h5ConfigInfo.setRentUrl(info.getRentUrl());
                h5ConfigInfo.setCarInsuranceRediectUrl(info.getCarInsuranceRediectUrl());
                h5ConfigInfo.setInitBndk(info.getInitBndk());
                h5ConfigInfo.setInitYwdUrl(info.getInitYwdUrl());
                h5ConfigInfo.setErCarRedictUrl(info.getErCarRedictUrl());
                h5ConfigInfo.setCreditUrl(info.getCreditUrl());
                h5ConfigInfo.setFlagshipUrl(info.getFlagshipUrl());
                h5ConfigInfo.setYiXinTyd(info.getYiXinTyd());
                // Called last, so a listener reading H5ConfigInfo already sees every new address.
                if (mCallback != null) {
                    mCallback.onGetH5UrlConfigSucc();
                }
            }
        };
        SplashHttpMethods.getInstance().getConfigInfo(mSubscriber);
    }

    /**
     * Does nothing before the first start or after an earlier cancel, when the subscriber is null
     * or already unsubscribed.
     */
    @Override
    public void cancel() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }
}
