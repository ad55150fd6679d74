/*
 * Presenter that requests the brand lists, stores the result in ChooseCarModel and then tells the
 * view to redraw its lettered and hot brands, or to show an error. Each getInfo call replaces the
 * single ProgressSubscriber, first cancelling the previous one if it is still subscribed. cancel
 * stops the current subscriber.
 */
package com.talderix.yxcarloan.car.budget_car_choose.presenter;

import com.talderix.yxcarloan.car.budget_car_choose.contract.ChooseCarContract;
import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;
import com.talderix.yxcarloan.car.budget_car_choose.http.ChooseBrandHttpMethods;
import com.talderix.yxcarloan.car.budget_car_choose.model.ChooseCarModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

public class ChooseBrandPresenter extends BasePresenter<ChooseCarContract.View> implements ChooseCarContract.Presenter {

    private ProgressSubscriber getInfoSubscriber;

    /**
     * Listener for the select-car result. It stores the model before making both view callbacks,
     * and those callbacks take no arguments.
     */
    private class OnGetPlaybackPositionListener implements SubscriberOnNextListener<Object> {

        @Override
        public void onNext(Object o) {
            // Null values and values that are not a ChooseCar are ignored and leave the view
            // unchanged.
            if (o != null) {
                if (o instanceof ChooseCar) {
                    ChooseCarModel.getInstance().setChooseCar((ChooseCar) o);
                    getBaseView().updateCarBrandInfo();
                    getBaseView().updateHotBrandInfo();
                }
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String errorCode, String msg) {
            // The error code and message are dropped; the view learns only that the request
            // failed.
            getBaseView().showErrorView();
        }
    }

    @Override
    public void cancel() {
        if (getInfoSubscriber != null)
            getInfoSubscriber.cancel();
    }

    /**
     * Builds a new subscriber for the brand request from a fresh listener and the view's current
     * context, and overwrites the field with it.
     */
    private void createLoginSubscriber() {
        getInfoSubscriber = new ProgressSubscriber<>(new OnGetPlaybackPositionListener()
                , getBaseView().getContext(), true);
    }

    @Override
    public void getInfo(String type, boolean onlyOnSale) {
        // All three branches end with a new subscriber: when there is none yet, when the previous
        // one has already unsubscribed, or when the previous one is still live and is cancelled
        // first.
        if (getInfoSubscriber == null) {
            createLoginSubscriber();
        } else if (getInfoSubscriber.isUnsubscribed()) {
            createLoginSubscriber();
        } else {
            getInfoSubscriber.cancel();
            createLoginSubscriber();
        }
        // If type is null, ChooseBrandHttpMethods skips the request, but the new subscriber has
        // still replaced the old one.
        ChooseBrandHttpMethods.getInstance().getChooseCarInfo(getInfoSubscriber, type, onlyOnSale);
    }
}
