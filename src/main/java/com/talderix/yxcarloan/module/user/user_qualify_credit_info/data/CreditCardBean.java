/*
 * Holds the card binding answer: authState carries the outcome code and bankName the card's bank,
 * the only field callers can replace.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.data;

/**
 * 绑卡结果。authState：-1 鉴权失败，0 信用卡，1 借记卡。
 */
public class CreditCardBean {

    private int authState;
    private String bankName;

    public int getAuthState() {
        return authState;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
