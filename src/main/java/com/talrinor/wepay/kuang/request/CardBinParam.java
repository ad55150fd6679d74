package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 查询卡号的卡 bin。
 */
public class CardBinParam extends RequestParam {
}
