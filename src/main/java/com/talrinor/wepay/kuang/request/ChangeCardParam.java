package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 更换付款卡。
 */
public class ChangeCardParam extends RequestParam {
    /** 卡在列表中的序号 */
    public int cardIndex;
}
