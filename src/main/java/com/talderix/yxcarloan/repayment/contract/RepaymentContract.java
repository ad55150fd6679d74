/*
 * Pairs the repayment-plan screen with its presenter. getRepayment loads the plan, and the view
 * gets showRepayment with the plan, or showRepaymentError with the server's code and message.
 */
package com.talderix.yxcarloan.repayment.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.repayment.data.Repayment;

/**
 * 还款计划。
 */
public interface RepaymentContract {

    interface View extends BaseViewListener {

        void showRepayment(Repayment repayment);

        void showRepaymentError(String code, String msg);
    }

    interface Presenter extends BasePresenterListener {

        /**
         * bankNumber 标识这笔分期。
         */
        void getRepayment(String bankNumber);
    }
}
