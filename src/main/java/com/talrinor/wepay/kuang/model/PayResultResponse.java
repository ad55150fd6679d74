package com.talrinor.wepay.kuang.model;

/**
 * 支付和设置支付密码请求的应答类型（结果），在 WepayApiRegistry 中与请求绑定。
 */
public class PayResultResponse {
}
