/*
 * Requests the product list for a ProListDataRequest and routes the result to the view. Every
 * getProListData call leaves the presenter holding a brand-new ProgressSubscriber. If the previous
 * one was still subscribed, it is cancelled first, so only the latest request reports back. A
 * result goes to updateProListData after the error view is hidden. An error carrying the no-data
 * code shows the empty view, and any other error shows the error view.
 */
package com.talderix.yxcarloan.module.new_car.product_list.presenter;

import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListDataContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;
import com.talderix.yxcarloan.module.new_car.product_list.http.ProListDataHttpMethods;

public class ProListDataPresenter extends BasePresenter<ProListDataContract.View> implements ProListDataContract.Presenter {

    private ProgressSubscriber mGetProListDataSubscriber;

    @Override
    public void cancel() {
        if (mGetProListDataSubscriber != null) {
            mGetProListDataSubscriber.cancel();
        }
    }

    @Override
    public void getProListData(ProListDataRequest paramsItem) {
        // There are three cases: no subscriber yet, a finished one, or one still running. Each
        // ends with a fresh subscriber, and only the running one is cancelled before being
        // replaced.
        if (mGetProListDataSubscriber == null) {
            mGetProListDataSubscriber = new ProgressSubscriber(new OnGetProListDataListener(), getBaseView().getContext());
        } else if (mGetProListDataSubscriber.isUnsubscribed()){
            mGetProListDataSubscriber = new ProgressSubscriber(new OnGetProListDataListener(), getBaseView().getContext());
        } else {
            mGetProListDataSubscriber.cancel();
            mGetProListDataSubscriber = new ProgressSubscriber(new OnGetProListDataListener(), getBaseView().getContext());
        }
        ProListDataHttpMethods.getInstance().getProList(mGetProListDataSubscriber, paramsItem);
    }


    class OnGetProListDataListener implements SubscriberOnNextListener<ProListData> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String msg) {
            // The code is compared with ErrorCode.NO_DATA's string form, and code must be non-null
            // here because equals is called on it.
            if (code.equals(ErrorCode.NO_DATA.toString())) {
                getBaseView().showNoDataView();
            } else {
                getBaseView().showErrorView();
            }
        }

        @Override
        public void onNext(ProListData mProListData) {
            // The view may be detached by the time the response arrives; in that case the result
            // is dropped.
            if (getBaseView() != null) {
                getBaseView().hideErrorView();
                getBaseView().updateProListData(mProListData);
            }
        }
    }
}
