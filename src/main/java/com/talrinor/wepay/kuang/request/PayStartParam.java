package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 开始支付：带 token 或 pin 时走已绑卡流程，带 bankCardId 时直接短信确认，都没有时从输入卡号开始。
 */
public class PayStartParam extends RequestParam {
    /** 支付凭证 */
    public String token;

    /** 用户 pin */
    public String pin;

    /** 指定的已绑定卡 id */
    public String bankCardId;
}
