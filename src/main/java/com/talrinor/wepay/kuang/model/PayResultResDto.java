/*
 * Created with an empty step descriptor, so it starts non-null.
 */
package com.talrinor.wepay.kuang.model;

/**
 * 支付或设置支付密码的结果。processResDto 一开始就有，应答方直接往里填。
 */
public class PayResultResDto {
    public ProcessResDto processResDto = new ProcessResDto();
}
