package com.talrinor.wepay.kuang.model;

/**
 * 获取密码证书请求的应答类型，在 WepayApiRegistry 中与请求绑定。
 */
public class WepayCertificate {
}
