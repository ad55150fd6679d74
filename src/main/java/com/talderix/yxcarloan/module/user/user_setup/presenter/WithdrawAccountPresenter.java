/*
 * Drives account withdrawal: WithdrawAccount sends the deregistration request and checkState
 * fetches the login status, each through its own ProgressSubscriber that is cancelled and replaced
 * on every call. Both outcomes reach the view only through isSubmitApply, which gets true on
 * success or when the status flag is "1", and false on any error. cancel stops whichever
 * subscribers exist.
 */
package com.talderix.yxcarloan.module.user.user_setup.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_setup.contract.WithdrawAccountContract;
import com.talderix.yxcarloan.module.user.user_setup.http.WithdrawAccountHttpMethods;
import com.talderix.yxcarloan.utils.Logger;

import java.util.Map;

public class WithdrawAccountPresenter extends BasePresenter<WithdrawAccountContract.View>
        implements WithdrawAccountContract.Presenter {
    private ProgressSubscriber withdrawAccountSubscriber;
    /**
     * Subscriber for checkState; it shares its name with the inner listener class, which Java
     * allows because type and variable names are kept apart.
     */
    private ProgressSubscriber OnCheckListener;

    @Override
    public void WithdrawAccount() {
        // Same replace-or-create rule as checkState.
        if (withdrawAccountSubscriber == null) {
            createWithdrawSubscriber();
        } else if (withdrawAccountSubscriber.isUnsubscribed()) {
            createWithdrawSubscriber();
        } else {
            withdrawAccountSubscriber.cancel();
            createWithdrawSubscriber();
        }
        WithdrawAccountHttpMethods.getInstance().UserLoginOut(withdrawAccountSubscriber);
    }

    private void createWithdrawSubscriber() {
        withdrawAccountSubscriber = new ProgressSubscriber(
                new OnWithdrawAccountListener(), getBaseView().getContext());
    }

    @Override
    public void cancel() {
        // Either subscriber may still be null if its action never ran.
        if (withdrawAccountSubscriber != null) {
            withdrawAccountSubscriber.cancel();
        }
        if(OnCheckListener !=null){
            OnCheckListener.cancel();
        }
    }

    @Override
    public void checkState() {
        if (OnCheckListener == null) {
            createChecSubscriber();
        } else if (OnCheckListener.isUnsubscribed()) {
            createChecSubscriber();
        } else {
            OnCheckListener.cancel();
            createChecSubscriber();
        }
        WithdrawAccountHttpMethods.getInstance().checkState(OnCheckListener);
    }
    private class OnWithdrawAccountListener implements SubscriberOnNextListener<Object> {
        private OnWithdrawAccountListener() {
        }

        /**
         * Any successful reply counts as done, whatever its payload.
         */
        @Override
        public void onNext(Object user) {
            getBaseView().isSubmitApply(true);
        }

        @Override
        public void onError(String code, String msg) {
            // Code and message are joined with no separator before the failure is reported.
            Logger.e("WithdrawAccountPresenter", code + msg);
            getBaseView().isSubmitApply(false);
        }

        @Override
        public void onCompleted() {

        }
    }
    private void createChecSubscriber() {
        // After new, OnCheckListener names the inner class, not the field.
        OnCheckListener = new ProgressSubscriber(new OnCheckListener(), getBaseView().getContext());
    }
    private class OnCheckListener implements SubscriberOnNextListener<Map<String,String>> {
        private OnCheckListener() {
        }

        @Override
        public void onNext(Map<String,String> map) {
            // Stays false unless LogOutStatus is exactly "1"; a missing key yields null, so the
            // result is false.
            boolean check = false;
            String logOutStatus =  map.get("LogOutStatus");
            if("1".equals(logOutStatus)){
                check = true;
            }
            getBaseView().isSubmitApply(check);
        }

        @Override
        public void onError(String code, String msg) {
            Logger.e("WithdrawAccountPresenter", code + msg);
            getBaseView().isSubmitApply(false);
        }

        @Override
        public void onCompleted() {

        }
    }
}
