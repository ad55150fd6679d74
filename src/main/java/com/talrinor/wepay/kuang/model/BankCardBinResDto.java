/*
 * Plain public-field holder with no logic; unset fields read as null.
 */
package com.talrinor.wepay.kuang.model;

/**
 * 卡 bin 信息：卡号、发卡行英文代码、卡类型（DEBIT/CREDIT，或 DC/CC）。
 */
public class BankCardBinResDto {
    public String bankcardNum;
    public String bankCodeEn;
    public String bankCardType;
}
