package com.talrinor.wepay.kuang.model;

/**
 * 获取银行卡 bin 请求的应答类型，在 WepayApiRegistry 中与请求绑定。
 */
public class BankCardBin {
}
