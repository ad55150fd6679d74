package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 支付成功后设置支付密码。
 */
public class SetPayPwdParam extends RequestParam {
}
