/*
 * Fetches the product-list filter conditions and pushes them into the view. getProListConditon
 * keeps the stored ProgressSubscriber while it is still subscribed and otherwise creates one, then
 * passes it to ProListConditionHttpMethods. On success the listener hides the error view and
 * updates the condition view; on failure it shows the error view. cancel has an empty body, so
 * this presenter never stops a request itself.
 */
package com.talderix.yxcarloan.module.new_car.product_list.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListConditionContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.module.new_car.product_list.http.ProListConditionHttpMethods;

public class ProListConditionPresenter extends BasePresenter<ProListConditionContract.View> implements ProListConditionContract.Presenter {
    private ProgressSubscriber mGetProlistConditionSubscriber;

    @Override
    public void cancel() {

    }

    @Override
    public void getProListConditon() {
        // A finished subscriber is unsubscribed and delivers nothing more, so a later request gets
        // a new one.
        if (mGetProlistConditionSubscriber == null || mGetProlistConditionSubscriber.isUnsubscribed()) {
            mGetProlistConditionSubscriber = new ProgressSubscriber(new onGetProListConditionListener(), getBaseView().getContext());
        }
        // While the stored subscriber is still active, the same instance is passed again for this
        // call.
        ProListConditionHttpMethods.getInstance().getProListIntroduce(mGetProlistConditionSubscriber);
    }

    class onGetProListConditionListener implements SubscriberOnNextListener<ProListCondition> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String msg) {
            getBaseView().showErrorView();
        }

        @Override
        public void onNext(ProListCondition proListCondition) {
            // The error view is hidden before the update, so a later successful retry clears an
            // earlier failure screen.
            getBaseView().hideErrorView();
            getBaseView().updateConditionView(proListCondition);
        }
    }
}
