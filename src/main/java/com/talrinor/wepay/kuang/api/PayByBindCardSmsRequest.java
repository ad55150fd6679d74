/*
 * Collects the fields for paying with an already bound card after an SMS code was issued. Its
 * prepareData replaces encryptedCardNumber with an RSA-encrypted, encoded form of the plaintext
 * put there by the caller. Every other field, including payPwd and smsCode, is left as assigned.
 * Currency defaults to CNY, and timestamp here is a long.
 */
package com.talrinor.wepay.kuang.api;

import android.text.TextUtils;
import com.talrinor.network.protocol.NetworkRequest;
import lib.crypto.rsa.util.RsaUtil;

/**
 * 老卡签约并支付发短信验证码成功，用验证码支付
 */
public class PayByBindCardSmsRequest extends NetworkRequest {
	
	/**
	* 商户会话ID 
	*/
	public String sessionId;
	/**
	* 绑定卡号 
	*/
	public String bindCardId;
	/**
	* 绑定信息
	*/
	public String token;
	/**
	* 客户姓名 
	*/
	public String cardHolderName;
	/**
	* idNumber 
	*/
	public String idNumber;
	/**
	* 手机号 
	*/
	public String mobileNo;
	/**
	* 银行编码 
	*/
	public String bankCode;
	/**
	* 银行名称 
	*/
	public String bankName;
	
	/**
	* 商户ID 
	*/
	public String merchantId;
	/**
	* 商户用户id 
	*/
	public String payerId;
	/**
	* 商户订单id 
	*/
	public String orderNo;
	/**
	* 请求号 
	*/
	public String requestId;
	/**
	* 渠道 
	*/
	public String channel;
	/**
	* 货币 
	*/
	public String currency = "CNY";
	/**
	* 订单金额 
	*/
	public String amount;
	/**
	* 时间戳 
	*/
	public long timestamp;
	/**
	* 短信验证码 
	*/
	public String smsCode;
	/**
	* 备注 
	*/
	public String remark;
	/**
	* extra 
	*/
	public String extra;
	/**
	* notify Url 
	*/
	public String notifyUrl;
	/**
	* 签名 
	*/
	public String signature;
	/**
	* 加密后的信用卡信息 
	*/
	public String encryptedCardNumber;
	/**
	 * 支付密码
	 */
	public String payPwd;

	@Override
	protected void prepareData() {
		// TextUtils.isEmpty is true for both null and "", so either case skips encryption and
		// leaves the field untouched.
		if(!TextUtils.isEmpty(encryptedCardNumber)){
	        try {
				// Encrypts the UTF-8 bytes with the inline public key string. The field is
				// overwritten in place, so calling prepareData a second time would encrypt the
				// already encrypted text again.
				byte[] encodering = RsaUtil.encryptByPublicKey(encryptedCardNumber.getBytes("UTF-8"),
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sxpaK+YCF1xJ3RIPLn3fGD2ssI/aEyLpxA4DwptUgxlHFCd7WoIEx/LzYkFJViS+oStbmVQmkJisFJlKSHY6xXX1ofFkw0gKyhdJ+RCwMtNud2TMe7NGjKRl5DTOMVfG5X1TgU8sQy/l5Ix2rpYEzVWLY1JuFkdiZpMywiT0BQIDAQAB");
				BASE64Encoder encoder = new BASE64Encoder();
				// BASE64Encoder turns the cipher bytes into text so the result fits the String
				// field.
				encryptedCardNumber = encoder.encode(encodering);
				encryptedCardNumber = new String(encryptedCardNumber.getBytes("UTF-8"), "UTF-8");
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	// Any failure, such as a key or charset error, is printed and the field set to
	        	// null, so the plaintext card number is not left behind.
	        	encryptedCardNumber = null;
	        }
        }
	}

}
