package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 已绑定卡确认支付。
 */
public class PayConfirmParam extends RequestParam {
}
