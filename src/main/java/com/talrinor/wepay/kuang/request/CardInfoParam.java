package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 提交卡信息。
 */
public class CardInfoParam extends RequestParam {
    /** 该卡是否已绑定 */
    public boolean cardBound;

    /** 卡号 */
    public String bankCardNum;
}
