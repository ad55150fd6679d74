package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 补全已绑定卡的信息（CVV、有效期）。
 */
public class CompleteCardParam extends RequestParam {
    /** 卡在列表中的序号 */
    public int cardIndex;

    /** 信息是否已完整 */
    public boolean infoComplete;
}
