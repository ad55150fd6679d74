/*
 * Logs the user out through LogOutHttpMethods, which drives a ProgressSubscriber. Its listener
 * calls the view's logOutSuc on both completion and error, so the view leaves the logged-in state
 * whether or not the server call succeeds. Each logOut call builds a fresh subscriber, cancelling
 * any one still running first.
 */
package com.talderix.yxcarloan.module.user.user_login.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_login.contract.LogOutContract;
import com.talderix.yxcarloan.module.user.user_setup.http.LogOutHttpMethods;

/**
 * Function: 退出登录
 */

public class LogOutPresenter extends BasePresenter<LogOutContract.View> implements LogOutContract.Presenter {
    private ProgressSubscriber logOutProgressSubscriber;

    private void createFeedbackProgressSubscriber() {
        logOutProgressSubscriber = new ProgressSubscriber<Object>(new OnLogOutCompleteClickListener(), getBaseView().getContext());
    }


    @Override
    public void cancel() {
        // Assumes logOut has run at least once, since the subscriber field is only assigned
        // through it.
        logOutProgressSubscriber.cancel();
    }

    private class OnLogOutCompleteClickListener implements SubscriberOnNextListener<Object> {

        @Override
        public void onCompleted() {
            getBaseView().logOutSuc();
        }

        @Override
        public void onError(String errorCode, String message) {
            getBaseView().logOutSuc();
        }

        @Override
        public void onNext(Object data) {
        }
    }

    @Override
    public void logOut() {
        if (logOutProgressSubscriber == null) {
            createFeedbackProgressSubscriber();
        } else if (logOutProgressSubscriber.isUnsubscribed()) {
            createFeedbackProgressSubscriber();
        } else {
            // An in-flight logout is cancelled before it is replaced, so only the newest request's
            // callbacks reach the view.
            logOutProgressSubscriber.cancel();
            createFeedbackProgressSubscriber();
        }
        LogOutHttpMethods.getInstance().logOut(logOutProgressSubscriber);
    }
}
