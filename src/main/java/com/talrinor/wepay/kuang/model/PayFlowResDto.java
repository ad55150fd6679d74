/*
 * Pairs a step descriptor with the data that step may need; fields the response omits stay null.
 */
package com.talrinor.wepay.kuang.model;

import java.util.List;

/**
 * 支付流程中间步骤的应答：当前步骤，以及该步骤要用的银行列表、已绑定卡列表或卡 bin 信息。
 */
public class PayFlowResDto {
    /**
     * Has no initializer, unlike the one in PayResultResDto.
     */
    public ProcessResDto processResDto;
    /** 可支持的银行 */
    public List<SupportBankInfoResDto> supportBankInfoResDtoList;
    /** 用户已绑定的卡 */
    public List<UserBindBankCardResDto> userBindBankCardResDtoList;
    /** 输入卡号后识别出的卡 bin */
    public BankCardBinResDto bankCardBinResDto;
}
