/*
 * Links the ID card verification screen to its presenter. The view hands over both card
 * recognition results plus the name and number, and hears back success or failure.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 实名认证：上传身份证正反面并提交识别出的信息。
 */
public interface AuthNameContract {

    interface View extends BaseViewListener {

        void realNameIditifySuccess();

        /**
         * 上传或提交失败，也用于临时密钥获取失败。
         */
        void realNameIditifyFail();
    }

    interface Presenter extends BasePresenterListener {

        void authRealNameIditify(IDCardResult frontResut, IDCardResult backResult, String name, String idNumber);

        void cancel();
    }
}
