/*
 * Loads one order's repayment card for RepaymentCardInformationContract.View through a
 * ProgressSubscriber and RepaymentCardInformationHttpMethods. Because there is a single
 * cardSubscriber field, a new request first cancels the one still running, and cancel() stops
 * whatever is in flight.
 */
package com.talderix.yxcarloan.module.user.repayment_card_information;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 读取订单的还款卡信息。
 */
public class RepaymentCardInformationPresenter extends BasePresenter<RepaymentCardInformationContract.View>
        implements RepaymentCardInformationContract.Presenter {

    private ProgressSubscriber cardSubscriber;

    @Override
    public void getPaymentCard(String orderId) {
        // Cancelling first keeps an older answer from overwriting a newer one.
        if (cardSubscriber != null) {
            cardSubscriber.cancel();
        }
        cardSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<RepaymentCardInformationBean>() {
            @Override
            public void onNext(RepaymentCardInformationBean bean) {
                // A null bean means no data and is shown as the empty view instead of a card.
                if (bean == null) {
                    getBaseView().showEmptyView();
                } else {
                    getBaseView().showRepaymentCardInformation(bean);
                }
            }

            @Override
            public void onCompleted() {
            }

            // Passes code and message unchanged so the view can react to each code.
            @Override
            public void onError(String code, String message) {
                getBaseView().error(code, message);
            }
        }, getBaseView().getContext(), true);
        RepaymentCardInformationHttpMethods.getInstance().getPaymentCard(orderId, cardSubscriber);
    }

    @Override
    public void cancel() {
        if (cardSubscriber != null) {
            cardSubscriber.cancel();
        }
    }
}
