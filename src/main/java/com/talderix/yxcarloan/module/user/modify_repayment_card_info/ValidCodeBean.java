/*
 * Read-only holder for the contractCode in the send-code answer.
 */
package com.talderix.yxcarloan.module.user.modify_repayment_card_info;

/**
 * 更换还款卡时发送验证码的结果；contractCode 标识这次更换，确认时连同验证码一起提交。
 */
public class ValidCodeBean {

    private String contractCode;

    public String getContractCode() {
        return contractCode;
    }
}
