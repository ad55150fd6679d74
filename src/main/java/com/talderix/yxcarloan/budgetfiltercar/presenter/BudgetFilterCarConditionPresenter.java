/*
 * Loads the budget filter conditions and hands them to BudgetFilterConditionCallback. Both start
 * methods go through request, which cancels any earlier subscriber before starting a new one, so
 * only the latest load can deliver. The Context version uses a ProgressSubscriber; the no-argument
 * version uses a plain HttpSubscriber with no context. Only non-null data reaches the callback.
 * Errors and completion are not forwarded.
 */
package com.talderix.yxcarloan.budgetfiltercar.presenter;

import android.content.Context;

import com.talderix.yxcarloan.baseframework.IBaseReqPresenter;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetFilterConditionCallback;
import com.talderix.yxcarloan.budgetfiltercar.http.BudgetFilterHttpMethods;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 预算选车的筛选条件；start(Context)带加载框，start()静默
 */
public class BudgetFilterCarConditionPresenter implements IBaseReqPresenter {

    private BudgetFilterConditionCallback mCallback;
    /**
     * The most recent subscriber. It is kept after cancel and is replaced by the next request.
     */
    private HttpSubscriber mSubscriber;

    public BudgetFilterCarConditionPresenter(BudgetFilterConditionCallback callback) {
        mCallback = callback;
    }

    public void start() {
        // A null context means this request has no context to show anything with.
        request(new HttpSubscriber(new ConditionListener(), null));
    }

    @Override
    public void start(Context context) {
        request(new ProgressSubscriber(new ConditionListener(), context));
    }

    private void request(HttpSubscriber subscriber) {
        // Cancelling first stops an older load that is still running from overwriting the newer
        // result.
        cancel();
        mSubscriber = subscriber;
        BudgetFilterHttpMethods.getInstance().getCondition(mSubscriber);
    }

    @Override
    public void cancel() {
        if (mSubscriber != null) {
            // cancel does not clear the field, so calling it again cancels the same subscriber
            // again.
            mSubscriber.cancel();
        }
    }

    private class ConditionListener implements SubscriberOnNextListener<BudgetFilterCarConditionModel.BudgetFilterCarConditionObj> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String code, String msg) {
        }

        @Override
        public void onNext(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj) {
            // A null result is dropped, so the callback only ever sees real data.
            if (mCallback != null && obj != null) {
                mCallback.updateConditionData(obj);
            }
        }
    }
}
