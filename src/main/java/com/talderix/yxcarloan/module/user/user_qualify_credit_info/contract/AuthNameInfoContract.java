/*
 * Links the verified identity screen to its presenter. readIdInfo loads the data, and the view
 * gets each piece through its own callback: the two picture addresses, the number, the expiry date
 * and a validity flag.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 查看已认证的身份信息：证件照片、号码和有效期。
 */
public interface AuthNameInfoContract {

    interface View extends BaseViewListener {

        void frontPic(String url);

        void backPic(String url);

        void idNumber(String number);

        void expireData(String date);

        /**
         * 证件是否仍在有效期内。
         */
        void isValid(boolean isValid);
    }

    interface Presenter extends BasePresenterListener {

        void readIdInfo();

        void cancel();
    }
}
