/*
 * Contract between the 更换还款卡 screen and its presenter. The presenter asks for banks, a code and
 * the change, and each answer comes back on the matching View method or on error. The contractCode
 * inside ValidCodeBean is what postUpdatePaymentCard expects back together with the user's code,
 * so sending a code comes first.
 */
package com.talderix.yxcarloan.module.user.modify_repayment_card_info;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import java.util.List;

/**
 * 更换还款卡：读可选开户行，给银行预留手机发验证码，用验证码确认更换。
 */
public interface ModifyRepaymentCardInfoContract {

    interface View extends BaseViewListener {

        void showSupportBank(List<SupportBankBean> value);

        void showValidCode(ValidCodeBean bean);

        /**
         * message 是服务端的结果文字，成功时为“修改还款卡成功！”。
         */
        void showUpdatePaymentCard(String message);

        /**
         * Shown when the bank list comes back null.
         */
        void showEmptyView();

        /**
         * errorCode 2008：卡信息核验不通过。
         */
        void error(String errorCode, String result);
    }

    interface Presenter extends BasePresenterListener {

        void getSupportBankList(String orderId);

        /**
         * realName、idCardNo、bankName 为明文，bankCardNo、mobile 已用 AESUtil 加密。
         */
        void postValidCode(String orderId, String realName, String idCardNo, String bankName, String bankCardNo,
                           String mobile);

        void postUpdatePaymentCard(String contractCode, String validCode, String orderId);

        void cancel();
    }
}
