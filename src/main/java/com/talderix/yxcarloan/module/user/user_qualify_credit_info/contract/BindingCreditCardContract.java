/*
 * Links the card binding screen to its presenter. bindingCreditCard sends bankID and trueOrfalseQ,
 * and the view then moves to the credit card screen, closes, or shows its error view.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditCardBean;

/**
 * 绑定银行卡，成功后转到信用卡页面。
 */
public interface BindingCreditCardContract {

    interface View extends BaseViewListener {

        /**
         * card 为 null 表示不带卡信息。
         */
        void toCreditCardActivity(CreditCardBean card);

        void finishBindingCreditCard();

        void showErrorView();
    }

    interface Presenter extends BasePresenterListener {

        void bindingCreditCard(String bankID, int trueOrfalseQ);

        void cancel();
    }
}
