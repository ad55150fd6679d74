/*
 * Drives the 更换还款卡 screen. Each of the three requests gets its own ProgressSubscriber, built with
 * the view's Context and true, and hands it to ModifyRepaymentCardInfoHttpMethods. Results go to
 * the matching View method, and failures of any of them go through Listener to View.error with the
 * server's code. A repeated call cancels that request's earlier subscriber first, so only the
 * newest answer of each kind can reach the view, and cancel() stops all three.
 */
package com.talderix.yxcarloan.module.user.modify_repayment_card_info;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

import java.util.List;

/**
 * 更换还款卡：开户行列表、发验证码、确认更换。
 */
public class ModifyRepaymentCardInfoPresenter extends BasePresenter<ModifyRepaymentCardInfoContract.View>
        implements ModifyRepaymentCardInfoContract.Presenter {

    /**
     * One subscriber per request kind, so a new bank-list request cancels only the old bank-list
     * request and leaves a pending code or update request running.
     */
    private ProgressSubscriber bankSubscriber;
    private ProgressSubscriber codeSubscriber;
    private ProgressSubscriber updateSubscriber;

    @Override
    public void getSupportBankList(String orderId) {
        cancel(bankSubscriber);
        bankSubscriber = new ProgressSubscriber<>(new Listener<List<SupportBankBean>>() {
            @Override
            public void onNext(List<SupportBankBean> banks) {
                // A null list switches to the empty view; an empty but non-null list still goes to
                // showSupportBank.
                if (banks == null) {
                    getBaseView().showEmptyView();
                } else {
                    getBaseView().showSupportBank(banks);
                }
            }
        }, getBaseView().getContext(), true);
        ModifyRepaymentCardInfoHttpMethods.getInstance().getSupportBankList(orderId, bankSubscriber);
    }

    @Override
    public void postValidCode(String orderId, String realName, String idCardNo, String bankName, String bankCardNo,
                              String mobile) {
        cancel(codeSubscriber);
        codeSubscriber = new ProgressSubscriber<>(new Listener<ValidCodeBean>() {
            @Override
            public void onNext(ValidCodeBean bean) {
                getBaseView().showValidCode(bean);
            }
        }, getBaseView().getContext(), true);
        ModifyRepaymentCardInfoHttpMethods.getInstance().postValidCode(orderId, realName, idCardNo, bankName,
                bankCardNo, mobile, codeSubscriber);
    }

    @Override
    public void postUpdatePaymentCard(String contractCode, String validCode, String orderId) {
        cancel(updateSubscriber);
        updateSubscriber = new ProgressSubscriber<>(new Listener<String>() {
            @Override
            public void onNext(String message) {
                getBaseView().showUpdatePaymentCard(message);
            }
        }, getBaseView().getContext(), true);
        ModifyRepaymentCardInfoHttpMethods.getInstance().postUpdatePaymentCard(contractCode, validCode, orderId,
                updateSubscriber);
    }

    /**
     * Tolerates null so it can run before the first request of that kind has created a subscriber.
     */
    private void cancel(ProgressSubscriber subscriber) {
        if (subscriber != null) {
            subscriber.cancel();
        }
    }

    @Override
    public void cancel() {
        cancel(bankSubscriber);
        cancel(codeSubscriber);
        cancel(updateSubscriber);
    }

    /**
     * Errors of all three requests go to the view with their code.
     */
    private abstract class Listener<T> implements SubscriberOnNextListener<T> {

        @Override
        public void onCompleted() {
        }

        /**
         * Shared error path for all three requests: code and message pass to the view unchanged,
         * so the view alone decides how to react to each code.
         */
        @Override
        public void onError(String code, String message) {
            getBaseView().error(code, message);
        }
    }
}
