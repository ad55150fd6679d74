/*
 * Asks the server how many cars match the filter screen's working copy and passes the answer to
 * the view. Every call cancels the request before it, so on fast changes only the latest count
 * reaches the view. Failures are dropped silently and the last shown count stays.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.presenter;

import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListParam;
import com.talderix.yxcarloan.module.used_car_loan.car_list.http.UCarListHttpMethods;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.common.UCarFilterDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.contract.UCarFilterContract;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.data.UCarTotalResult;

/**
 * 二手车筛选presenter: counts the cars matching the filter screen's working copy.
 */
public class UCarFilterPresenter extends BasePresenter<UCarFilterContract.View> implements UCarFilterContract.Presenter {

    /**
     * The request in flight, kept only so the next call or cancel can stop it.
     */
    private HttpSubscriber<UCarTotalResult> mTotalSubscriber;

    @Override
    public void getListPageUCarTotalInfo() {
        // Only the answer to the latest choice counts.
        cancel();
        UCarFilterContract.View view = getBaseView();
        // Checked after cancel, so a call with no view still stops the earlier request.
        if (view == null) {
            return;
        }
        // Both page arguments are 0 because only the total is asked for; the city id is then set
        // from the user's current city.
        UCarListParam param = UCarFilterDataObservable.getInstance().getUCarListParam(0, 0);
        param.CityId = String.valueOf(CityListModel.getInstance().getMyCityId());
        mTotalSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<UCarTotalResult>() {
            @Override
            public void onNext(UCarTotalResult result) {
                // The view may be gone by the time the answer arrives.
                if (getBaseView() != null && result != null) {
                    getBaseView().updateListPageUCarTotalInfo(result);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
            }
        }, view.getContext());
        UCarListHttpMethods.getInstance().getListPageUCarTotalInfo(mTotalSubscriber, param);
    }

    @Override
    public void cancel() {
        if (mTotalSubscriber != null) {
            mTotalSubscriber.cancel();
        }
    }
}
