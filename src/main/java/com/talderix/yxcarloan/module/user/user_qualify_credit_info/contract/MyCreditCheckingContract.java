/*
 * Links the qualification screen to its presenter. getCreditBaseInfo fills the view with each
 * module's options, and myCreditInfoChecking submits one chosen value per module, with success or
 * failure reported back through the view.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditBaseList;

import java.util.List;

/**
 * 我的资质：读取各项资质的选项，提交用户的选择。
 */
public interface MyCreditCheckingContract {

    interface View extends BaseViewListener {

        void initCreditIdentityInfo(List<CreditBaseList> list);

        void showErrorView();

        void myCreditCheckingSuccess();

        void myCreditCheckingFailed();
    }

    interface Presenter extends BasePresenterListener {

        void getCreditBaseInfo();

        void myCreditInfoChecking(int cardCount, int careerId, int creditId, int houseStateId, int fundsId, int insuranceId);

        void cancel();
    }
}
