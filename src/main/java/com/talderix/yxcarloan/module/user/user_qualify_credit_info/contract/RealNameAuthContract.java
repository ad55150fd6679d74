/*
 * Links the name-and-number verification screen to its presenter. getTitleInfo fetches the amount
 * shown in the title, getRealNameContent loads the verified user into initRealNameContent, and
 * realNameIditify submits the name, certificate type and number.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

/**
 * 实名认证（姓名加证件号）：标题里的额度、已认证的信息、提交认证。
 */
public interface RealNameAuthContract {

    interface View extends BaseViewListener {

        /**
         * limitPrice 是标题里显示的额度文字，例如“60000元”。
         */
        void initRealNameTitle(String limitPrice);

        void initRealNameContent(User user);

        void realNameIditifySuccess();

        void realNameIditifyFail();
    }

    interface Presenter extends BasePresenterListener {

        void getTitleInfo(int titleTypeId);

        void getRealNameContent();

        void realNameIditify(String name, int certificateType, String certificateNumber);

        void cancel();
    }
}
