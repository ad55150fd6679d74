/*
 * Public-field record of one bank; the card-type switches default to false, so until set the bank
 * reads as supporting neither type.
 */
package com.talrinor.wepay.kuang.model;

/**
 * 可支持的一家银行：名称、排序、代码、图标、客服电话，以及信用卡/借记卡的支持情况。
 */
public class SupportBankInfoResDto {
    public String bankName;
    /**
     * Held as text, not as a number.
     */
    public String rank;
    public String bankCodeEn;
    public String bankLogo;
    public String bankServiceTel;
    public boolean supportCredit;
    /** 信用卡是否要填 CVV */
    public boolean creditNeedCvv;
    /** 信用卡是否要填有效期 */
    public boolean creditNeedValid;
    public boolean supportDebit;
    public String creditCardAgreementUrl;
}
