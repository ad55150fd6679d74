/*
 * Contract for the SMS code dialog. The presenter sends a code and later checks it, and the view
 * gets showValidCode, showEmptyView for a null verdict, or error() with no detail on failure.
 */
package com.talderix.yxcarloan.module.user.sms_code_send;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 短信验证码: sends a code to a phone and checks the one entered (SMSDialog, type "99").
 */
public interface SmsICodeSendContract {

    interface View extends BaseViewListener {

        void showEmptyView();

        void error();

        /**
         * The server's verdict on the entered code; "成功" when it is right.
         */
        void showValidCode(String data);
    }

    interface Presenter extends BasePresenterListener {

        void postSmsICodeSend(String phone);

        void postValidCode(String phone, String code);
    }
}
