/*
 * Loads the credit qualification options and submits the user's choices. getCreditBaseInfo fetches
 * the module list, stores it in the shared CreditIdentityModel, which also derives the current
 * selections, and then hands it to the view. myCreditInfoChecking posts the card count and five
 * chosen ids. Each request has its own subscriber, rebuilt on every call, and cancel stops both.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.MyCreditCheckingContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditBaseList;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.CreditIdentityHttpMethods;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.MyCreditCheckingHttpMethods;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.model.CreditIdentityModel;

import java.util.List;

public class MyCreditCheckingPresenter extends BasePresenter<MyCreditCheckingContract.View> implements MyCreditCheckingContract.Presenter {

    private ProgressSubscriber getInfoSubscriber;

    private ProgressSubscriber upMyCreditInfoSubscriber;


    @Override
    public void getCreditBaseInfo() {
        // A running fetch is cancelled before a new one starts, so only the latest list reaches
        // the model and the view.
        if (getInfoSubscriber == null) {
            createSubscriber();
        } else if (getInfoSubscriber.isUnsubscribed()) {
            createSubscriber();
        } else {
            getInfoSubscriber.cancel();
            createSubscriber();
        }
        CreditIdentityHttpMethods.getInstance().getCreditBaseInfo(getInfoSubscriber);
    }

    @Override
    public void myCreditInfoChecking(int cardCount, int careerId, int creditId, int houseStateId, int fundsId, int insuranceId) {
        // Uses the same replace-or-cancel rule as the fetch but a separate subscriber, so a
        // submission never cancels a fetch in progress.
        if (upMyCreditInfoSubscriber == null) {
            createUpMyCreditInfoSubscriber();
        } else if (upMyCreditInfoSubscriber.isUnsubscribed()) {
            createUpMyCreditInfoSubscriber();
        } else {
            upMyCreditInfoSubscriber.cancel();
            createUpMyCreditInfoSubscriber();
        }
        // After the card count, the ids go in the order career, credit, house state, funds,
        // insurance; no income id is part of this request.
        MyCreditCheckingHttpMethods.getInstance().
                upMyCreditInfo(upMyCreditInfoSubscriber, cardCount, careerId, creditId, houseStateId, fundsId, insuranceId);
    }

    private void createSubscriber() {
        getInfoSubscriber = new ProgressSubscriber<>(new OnGetInfoClickListener(), getBaseView().getContext(), true);
    }
    private void createUpMyCreditInfoSubscriber() {
        upMyCreditInfoSubscriber = new ProgressSubscriber<>(new OnUpMyCreditInfoClickListener(), getBaseView().getContext(), true);
    }


    private class OnGetInfoClickListener implements SubscriberOnNextListener<List<CreditBaseList>> {

        @Override
        public void onNext(List<CreditBaseList> data) {
            // The model is updated before the view is told, so the view can read the stored lists
            // and selections at once; a null list changes neither.
            if (data != null) {
                CreditIdentityModel.getInstance().setCreditBaseList(data);
                getBaseView().initCreditIdentityInfo(data);
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String message) {
            // A failed fetch shows the error view and leaves the model as it was.
            getBaseView().showErrorView();
        }
    }

    private class OnUpMyCreditInfoClickListener implements SubscriberOnNextListener<Object> {

        @Override
        public void onNext(Object data) {
            // No data from the submission response is used; success and failure each map to a
            // single view callback.
            getBaseView().myCreditCheckingSuccess();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String message) {
            getBaseView().myCreditCheckingFailed();
        }
    }

    @Override
    public void cancel() {
        // The two subscribers are cancelled independently, and either may be null if its request
        // never ran.
        if (getInfoSubscriber != null) {
            getInfoSubscriber.cancel();
        }

        if (upMyCreditInfoSubscriber != null) {
            upMyCreditInfoSubscriber.cancel();
        }
    }
}
