/*
 * Declares the view and presenter roles for the withdrawal-account screen; the view receives one
 * boolean telling whether an application was submitted.
 */
package com.talderix.yxcarloan.module.user.user_setup.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

public interface WithdrawAccountContract {

    interface View extends BaseViewListener {

        void isSubmitApply(boolean isSubmitApply);
    }

    interface Presenter extends  BasePresenterListener {

        void checkState();

        void WithdrawAccount();

    }
}
