/*
 * Sends a bank card binding request and turns the answer into navigation. bindingCreditCard
 * records the binding type, replaces any running subscriber and calls the binding endpoint. The
 * listener checks the returned authentication state: -1 shows a toast, and any other state opens
 * the credit card screen and closes the binding screen.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter;

import android.widget.Toast;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.BindingCreditCardContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditCardBean;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.BindingCreditCardHttpMethod;

public class BindingCreditCardPresenter extends BasePresenter<BindingCreditCardContract.View> implements BindingCreditCardContract.Presenter {

    private ProgressSubscriber bindingProgressSubscriber;
    /**
     * Kept so the listener can branch on the type the request was sent with; a second call
     * overwrites it even if the first response is still pending.
     */
    private int BindType;

    @Override
    public void bindingCreditCard(String bankID, int trueOrfalseQ) {
        BindType = trueOrfalseQ;
        if (bindingProgressSubscriber == null) {
            createBindingProgressSubscriber();
        } else if (bindingProgressSubscriber.isUnsubscribed()) {
            createBindingProgressSubscriber();
        } else {
            bindingProgressSubscriber.cancel();
            createBindingProgressSubscriber();
        }
        BindingCreditCardHttpMethod.getInstance().bindingCreditCard(bindingProgressSubscriber, bankID, trueOrfalseQ);
    }


    private void createBindingProgressSubscriber() {
        bindingProgressSubscriber = new ProgressSubscriber<>(new OnBindingProgressSubscriber(), getBaseView().getContext());
    }

    @Override
    public void cancel() {
        if (bindingProgressSubscriber != null) {
            bindingProgressSubscriber.cancel();
        }
    }

    private class OnBindingProgressSubscriber implements SubscriberOnNextListener<CreditCardBean> {

        @Override
        public void onNext(CreditCardBean data) {
            if (data != null) {
                // State -1 only shows a message and leaves the binding screen open; a null
                // response does nothing at all.
                if (-1 == data.getAuthState()) {
                    // -1：鉴权失败
                    Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext()
                            .getString(R.string.error_bank), Toast.LENGTH_SHORT).show();
                } else {
                    // Type 0 opens the next screen without card data; any other type passes the
                    // returned bean on.
                    if (BindType == 0) {
                        getBaseView().toCreditCardActivity(null);
                    } else {
                        // With state 0, the bank name is replaced by a fixed label before the bean
                        // is passed on; any other state passes it unchanged.
                        if (data.getAuthState() == 0) {
                            data.setBankName("信用卡");
                            getBaseView().toCreditCardActivity(data);
                        } else {
                            getBaseView().toCreditCardActivity(data);
                        }
                    }

                    getBaseView().finishBindingCreditCard();
                }
            }
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String message) {
            // Any error shows the view's error state and leaves the binding screen open.
            getBaseView().showErrorView();
        }
    }
}
