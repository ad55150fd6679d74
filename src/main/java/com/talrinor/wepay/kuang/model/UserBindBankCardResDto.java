/*
 * Public-field record of one bound card; both completion flags default to false, so nothing is
 * requested until they are set.
 */
package com.talrinor.wepay.kuang.model;

/**
 * 用户已绑定的一张卡：卡号后四位、银行、卡类型、卡 id、是否要补 CVV 或有效期、绑卡来源。
 */
public class UserBindBankCardResDto {
    public String bankCardNum4;
    public String bankName;
    public String bankCardType;
    public String bankCardId;
    public boolean needCompleteCVV;
    public boolean needUpdateValid;
    public String bankCardSource;
}
