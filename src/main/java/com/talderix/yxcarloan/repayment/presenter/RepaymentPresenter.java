/*
 * Each getRepayment call first cancels the previous request, then sends a new one through
 * RepaymentHttpMethods. Its ProgressSubscriber passes a non-null plan to showRepayment and every
 * error to showRepaymentError. The view must be attached first, because its context is taken for
 * the subscriber and the callbacks call getBaseView.
 */
package com.talderix.yxcarloan.repayment.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.repayment.contract.RepaymentContract;
import com.talderix.yxcarloan.repayment.data.Repayment;
import com.talderix.yxcarloan.repayment.http.RepaymentHttpMethods;

/**
 * 读取一笔分期的还款计划。
 */
public class RepaymentPresenter extends BasePresenter<RepaymentContract.View> implements RepaymentContract.Presenter {

    private ProgressSubscriber repaymentSubscriber;

    @Override
    public void getRepayment(String bankNumber) {
        // Cancelling first means only the latest request can reach the view.
        cancel();
        repaymentSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Repayment>() {
            @Override
            public void onNext(Repayment repayment) {
                // A null plan is dropped without a word: neither callback runs, and the screen
                // keeps what it showed before.
                if (repayment != null) {
                    getBaseView().showRepayment(repayment);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String message) {
                getBaseView().showRepaymentError(code, message);
            }
        }, getBaseView().getContext(), true);
        RepaymentHttpMethods.getInstance().getRepaymentPlan(bankNumber, repaymentSubscriber);
    }

    @Override
    public void cancel() {
        // Before the first getRepayment there is nothing to cancel, hence the null check.
        if (repaymentSubscriber != null) {
            repaymentSubscriber.cancel();
        }
    }
}
