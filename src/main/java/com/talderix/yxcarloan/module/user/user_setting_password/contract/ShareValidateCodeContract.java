/*
 * Pairs a presenter that requests codes, checks them for password recovery or binds a phone number
 * to an openid, and a view that supplies the account and code and opens the next screen.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

public interface ShareValidateCodeContract {

    interface Presenter extends BasePresenterListener{

        void getValidateCode(String phoneNum);

        void retrievePassword(String phoneNum,String code);

        void addPhoneNum(String phoneNum,String code,int type,String openid);
    }

    interface View extends BaseViewListener{

        void openMainActivity();

        void showValidateCodeErr();

        void openResetPasswordActivity();

        String getAccount();

        String getVerificationCode();
    }
}
