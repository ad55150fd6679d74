package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 用短信验证码确认支付。
 */
public class SmsPayParam extends RequestParam {
}
