package com.talrinor.wepay.kuang.request;

import com.talrinor.network.protocol.RequestParam;

/**
 * 输入卡号和手机号。
 */
public class InputCardParam extends RequestParam {
    /** 银行预留手机号 */
    public String mobile;

    /** 卡号 */
    public String bankCardNum;

    /** 该卡是否已绑定 */
    public boolean cardBound;
}
