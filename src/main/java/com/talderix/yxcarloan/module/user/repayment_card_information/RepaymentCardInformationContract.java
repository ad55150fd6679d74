/*
 * Contract for the 还款卡信息 screen. The presenter loads one order's card, and the view either shows
 * it, shows the empty view on a null answer, or receives the error code and message.
 */
package com.talderix.yxcarloan.module.user.repayment_card_information;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 订单的还款卡信息。
 */
public interface RepaymentCardInformationContract {

    interface View extends BaseViewListener {

        void showRepaymentCardInformation(RepaymentCardInformationBean bean);

        void showEmptyView();

        /**
         * code 2009：该订单没有还款卡信息。
         */
        void error(String code, String msg);
    }

    interface Presenter extends BasePresenterListener {

        void getPaymentCard(String orderId);

        void cancel();
    }
}
