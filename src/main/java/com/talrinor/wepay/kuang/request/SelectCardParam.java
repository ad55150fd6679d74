package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 选择第几张已绑定的卡付款。
 */
public class SelectCardParam extends RequestParam {
    /** 卡在列表中的序号 */
    public int cardIndex;
}
