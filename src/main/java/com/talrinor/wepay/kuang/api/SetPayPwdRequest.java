/*
 * Carries the data for setting a payment password together with an SMS code. prepareData turns the
 * plaintext held in encryptedPayPwd into its RSA-encrypted, encoded form. All other fields stay as
 * set.
 */
package com.talrinor.wepay.kuang.api;

import android.text.TextUtils;
import com.talrinor.network.protocol.NetworkRequest;
import lib.crypto.rsa.util.RsaUtil;

public class SetPayPwdRequest extends NetworkRequest{

	/**
	 * 商户 id
	 */
	public String merchantId;
	/**
	 * 请求 id
	 */
	public String requestId;
	/**
	 * 银行编码
	 */
	public String bankCode;
	/**
	 * 客户 id
	 */
	public String payerId;
	
	/**
	 * 订单号
	 */
	public String orderNo;
	/**
	 * 加密后的密码
	 */
	public String encryptedPayPwd;
	/**
	 * 短信验证码
	 */
	public String smsCode;
	
	@Override
	protected void prepareData() {
		// Encryption runs only for a non-null, non-empty value.
		if(!TextUtils.isEmpty(encryptedPayPwd)){
		       try {
				// Encrypts the UTF-8 bytes with the inline public key and overwrites the field, so
				// prepareData should be called once.
				byte[] encodering = RsaUtil.encryptByPublicKey(encryptedPayPwd.getBytes("UTF-8"),
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sxpaK+YCF1xJ3RIPLn3fGD2ssI/aEyLpxA4DwptUgxlHFCd7WoIEx/LzYkFJViS+oStbmVQmkJisFJlKSHY6xXX1ofFkw0gKyhdJ+RCwMtNud2TMe7NGjKRl5DTOMVfG5X1TgU8sQy/l5Ix2rpYEzVWLY1JuFkdiZpMywiT0BQIDAQAB");
				BASE64Encoder encoder = new BASE64Encoder();
				encryptedPayPwd = encoder.encode(encodering);
				encryptedPayPwd = new String(encryptedPayPwd.getBytes("UTF-8"), "UTF-8");
		       } catch (Exception e) {
		        	e.printStackTrace();
		        	// On any exception the field is set to null, dropping the plaintext.
		        	encryptedPayPwd = null;
		       }
	}
	}
}
