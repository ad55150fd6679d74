/*
 * Flat public-field description of one payment step; a step that sets nothing leaves its strings
 * null and every switch false.
 */
package com.talrinor.wepay.kuang.model;

/**
 * 支付流程的当前步骤：processCode 说明下一步（selectBankCard、inputCardAndMobile、
 * inputBankCardInfo、smsPayConfirm、payPwdPayConfirm、signFail、paySuccess、payFail、payError、
 * setPwdSuccess、setPwdFail），其余字段是该步骤要显示的文字和开关。
 */
public class ProcessResDto {
    /**
     * One of the codes listed above, held as plain text; null when unset.
     */
    public String processCode;
    /** 商户简称 */
    public String merchantShortName;
    /** 付款卡说明，例如“使用中国银行储蓄卡(1234)付款，” */
    public String bankCardMessage;
    /** 短信发往的手机说明，例如“（手机尾号1234）” */
    public String mobileMessage;
    /**
     * Off by default; only a response that sets it turns it on.
     */
    public boolean needInputBirthday;
    /**
     * Also false unless the response sets it.
     */
    public boolean canUsePayPwd;
    /** 本步骤所用的已绑定卡 id */
    public String bankCardId;
    public String signFailMessage;
    /** 打码后的持卡人身份证号和姓名 */
    public String securityCardHolderIdCard;
    public String securityCardHolderName;
    /** 支付成功后的支付凭证 */
    public String token;
    public String payResultTitle;
    public String payResultMessage;
    /** 支付成功后能否设置支付密码 */
    public boolean canSetPayPwd;
    /** payError 的原因：smsError、payPwdError、birthError */
    public String errorFlag;
}
