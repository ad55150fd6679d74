/*
 * Collects the fields for paying by payment password. prepareData replaces encryptedPayPwd, which
 * the caller fills with the plaintext password, with an RSA-encrypted, encoded form. cardNo, token
 * and the other fields pass through unchanged. Currency defaults to CNY.
 */
package com.talrinor.wepay.kuang.api;

import android.text.TextUtils;
import com.talrinor.network.protocol.NetworkRequest;
import lib.crypto.rsa.util.RsaUtil;

public class PayByPayPwdRequest extends NetworkRequest {
	
	
	/**
	* 商户会话ID 
	*/
	public String sessionId;
	
	/**
	* 绑定卡号 
	*/
	public String bindCardId;
	
	/**
	* 银行编码 
	*/
	public String bankCode;
	/**
	* 银行名称 
	*/
	public String bankName;
	
	/**
	 * 支付token
	 */
	public String token;
	
	 /**
	  * 银行卡号
	  */
	public String cardNo;
	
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
	* 加密后的支付密码 
	*/
	public String encryptedPayPwd;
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
	

	@Override
	protected void prepareData() {
		// A null or empty password skips encryption and stays as it is.
		if(!TextUtils.isEmpty(encryptedPayPwd)){
	        try {
				// Encrypts the password's UTF-8 bytes with the inline public key. The in-place
				// overwrite means a repeated call would encrypt the cipher text again.
				byte[] encodering = RsaUtil.encryptByPublicKey(encryptedPayPwd.getBytes("UTF-8"),
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sxpaK+YCF1xJ3RIPLn3fGD2ssI/aEyLpxA4DwptUgxlHFCd7WoIEx/LzYkFJViS+oStbmVQmkJisFJlKSHY6xXX1ofFkw0gKyhdJ+RCwMtNud2TMe7NGjKRl5DTOMVfG5X1TgU8sQy/l5Ix2rpYEzVWLY1JuFkdiZpMywiT0BQIDAQAB");
				BASE64Encoder encoder = new BASE64Encoder();
				// BASE64Encoder converts the cipher bytes into a String.
				encryptedPayPwd = encoder.encode(encodering);
				encryptedPayPwd = new String(encryptedPayPwd.getBytes("UTF-8"), "UTF-8");
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	// Any failure clears the field to null instead of leaving the plaintext password
	        	// in it.
	        	encryptedPayPwd = null;
	        }
        }
	}
	
	
	
}
