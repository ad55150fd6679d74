/*
 * Pairs a presenter that submits a new password together with the phone number and verification
 * code, and a view that supplies the new password and reports either completion or an error
 * message.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 设置密码代理接口
 */
public interface ResetPasswordContract {

    /**
     * presenter
     */
    interface Presenter extends BasePresenterListener {

        /**
         * 设置密码
         */
        void resetPassword(String password,String phone,String code);
    }

    /**
     * view
     */
    interface View extends BaseViewListener{

        /**
         * 完成
         */
        void openMainActivity();

        /**
         * 错误
         */
        void errMsg(String msg);

        String getNewPassword();


    }
}
