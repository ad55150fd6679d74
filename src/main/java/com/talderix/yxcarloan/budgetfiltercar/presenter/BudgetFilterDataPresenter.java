/*
 * Fetches filtered car series for a BudgetFilterDataReqBean and passes each result to
 * BudgetFilterDataCallback. Every start goes through request: a null bean is ignored, otherwise
 * the previous subscriber is cancelled and the new one sent. As a result, a fast series of page or
 * count requests delivers only the last answer. Errors and completion are not forwarded.
 */
package com.talderix.yxcarloan.budgetfiltercar.presenter;

import android.content.Context;

import com.talderix.yxcarloan.budgetfiltercar.bean.BudgetFilterDataReqBean;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetFilterDataCallback;
import com.talderix.yxcarloan.budgetfiltercar.http.BudgetFilterHttpMethods;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 按筛选条件取一页车系；新请求取消未完成的旧请求，只有最新结果送达
 */
public class BudgetFilterDataPresenter {

    private BudgetFilterDataCallback mCallback;
    private HttpSubscriber mSubscriber;

    public BudgetFilterDataPresenter(BudgetFilterDataCallback callback) {
        mCallback = callback;
    }

    /**
     * 静默请求（翻页、数量刷新）
     */
    public void start(BudgetFilterDataReqBean reqBean) {
        // No context: nothing is shown while loading.
        request(new HttpSubscriber(new DataListener(), null), reqBean);
    }

    /**
     * showProgress为true时显示加载框；出错按context提示
     */
    public void start(Context context, BudgetFilterDataReqBean reqBean, boolean showProgress) {
        // With showProgress false, the context still goes to the plain HttpSubscriber for error
        // handling, but no loading dialog is shown.
        request(showProgress ? new ProgressSubscriber(new DataListener(), context) : new HttpSubscriber(new DataListener(), context), reqBean);
    }

    private void request(HttpSubscriber subscriber, BudgetFilterDataReqBean reqBean) {
        // A null bean returns before cancel, so a request already in flight keeps running and can
        // still deliver.
        if (reqBean == null) {
            return;
        }
        // Cancel before replacing, so only the newest request's result reaches the callback.
        cancel();
        mSubscriber = subscriber;
        BudgetFilterHttpMethods.getInstance().getFilterData(mSubscriber, reqBean);
    }

    public void cancel() {
        if (mSubscriber != null) {
            mSubscriber.cancel();
        }
    }

    private class DataListener implements SubscriberOnNextListener<BudgetFilterCarDataModel.BudgetFilterCarDataObj> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String code, String msg) {
        }

        @Override
        public void onNext(BudgetFilterCarDataModel.BudgetFilterCarDataObj obj) {
            // Unlike the condition presenter, a null result is passed on, so the callback must
            // handle null.
            if (mCallback != null) {
                mCallback.updateBudgetData(obj);
            }
        }
    }
}
