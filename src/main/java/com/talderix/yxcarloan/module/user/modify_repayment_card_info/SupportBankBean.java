/*
 * Holds the name of one bank from the list the server returns.
 */
package com.talderix.yxcarloan.module.user.modify_repayment_card_info;

/**
 * 还款卡可选的一家开户行。
 */
public class SupportBankBean {

    public String bankName;

    public String getBankName() {
        return bankName;
    }
}
