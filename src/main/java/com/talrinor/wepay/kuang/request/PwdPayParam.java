package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 用支付密码确认支付。
 */
public class PwdPayParam extends RequestParam {
}
