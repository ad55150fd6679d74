/*
 * Binds each request class in this package to an endpoint URL and to the response class it is
 * parsed into. The binding is done by calling ProtocolRegistry.register from a static initializer.
 * Registration therefore happens once, when the JVM initializes this class; the load hook itself
 * adds nothing. Every path except the certificate one goes through UrlBuilder.build. The
 * certificate URL is concatenated directly from WepayConfig.certificateServerUrl.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.ProtocolConfig;
import com.talrinor.network.protocol.ProtocolLoader;
import com.talrinor.network.protocol.ProtocolRegistry;
import com.talrinor.wepay.core.WepayConfig;
import com.talrinor.wepay.core.net.UrlBuilder;
import com.talrinor.wepay.kuang.model.BankCardBin;
import com.talrinor.wepay.kuang.model.PayProcessResponse;
import com.talrinor.wepay.kuang.model.PayResultResponse;
import com.talrinor.wepay.kuang.model.WepayCertificate;

/**
 * SDK API接口注册表
 */
public final class WepayApiRegistry implements ProtocolLoader
{
	/**
	 * Prefix for the SDK endpoints. For example, WEPAY_V2 + "preSign" gives "/wepaysdk/preSign"
	 * before it is passed to UrlBuilder.build.
	 */
	private static final String WEPAY_V2 = "/wepaysdk/";
	
    /**
     * Empty on purpose to the registry argument. Creating an instance to call it initializes the
     * class, which runs the static block below; that block is where the mappings come from.
     */
    @Override
    public final void load(ProtocolRegistry registry)
    {
    }

    /**
     * Six request classes map to PayProcessResponse: start, resendSMS, exchangeToSMS, preSign,
     * signByNewBankCard and signByBindBankCard. Four map to PayResultResponse: the two SMS
     * confirmations, payByPayPwdConfirm and setPayPwd. The bin and certificate requests map to
     * their own models. Resend and exchange use /wepay/app/ paths rather than WEPAY_V2. The
     * certificate URL captures whatever certificateServerUrl holds when this block runs.
     */
    static
    {
    	/** 获取收银台 */
		ProtocolRegistry.register(BankCardSelectRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"start"), PayProcessResponse.class));
        /** 重发短信验证码 */
        ProtocolRegistry.register(ResendSmsRequest.class, new ProtocolConfig(UrlBuilder.build("/wepay/app/resendSMS"), PayProcessResponse.class));
        /** 更换短信发送地址 */
        ProtocolRegistry.register(ExchangeToSmsRequest.class, new ProtocolConfig(UrlBuilder.build("/wepay/app/exchangeToSMS"), PayProcessResponse.class));
        /** 预签约接口返回处理结果 */
        ProtocolRegistry.register(PreSignRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"preSign"), PayProcessResponse.class));
        /** 新卡支付签约并支付 */
        ProtocolRegistry.register(SignByNewBankCardRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"signByNewBankCard"), PayProcessResponse.class));
        /** 老卡支付确认签约并且支付 */
        ProtocolRegistry.register(PayConfirmRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"signByBindBankCard"), PayProcessResponse.class));
        /** 新卡签约并支付发验证码成功，用验证码支付 */
        ProtocolRegistry.register(PayByNewCardSmsRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"payByNewBankCardAndSmsConfirm"), PayResultResponse.class));
        /** 老卡签约并支付发短信验证码成功，用验证码支付 */
        ProtocolRegistry.register(PayByBindCardSmsRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"payByBindBankCardAndSmsConfirm"), PayResultResponse.class));
        /** 支付密码方式支付 */
        ProtocolRegistry.register(PayByPayPwdRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"payByPayPwdConfirm"), PayResultResponse.class));
        /** 设置支付密码结果处理 */
        ProtocolRegistry.register(SetPayPwdRequest.class, new ProtocolConfig(UrlBuilder.build(WEPAY_V2+"setPayPwd"), PayResultResponse.class));
        /** 获取银行卡bin */
        ProtocolRegistry.register(BankCardBinRequest.class, new ProtocolConfig(UrlBuilder.build("/wepay/getBankCardBin"), BankCardBin.class));
        /** 获取密码证书接口 */
        ProtocolRegistry.register(WepayCertificateRequest.class, new ProtocolConfig(WepayConfig.certificateServerUrl + "/getWepayCertificate", WepayCertificate.class));
    }
}
