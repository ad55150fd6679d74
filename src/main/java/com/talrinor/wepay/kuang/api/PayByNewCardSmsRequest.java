/*
 * Collects the fields for paying with a newly added card after an SMS code was issued. prepareData
 * rewrites two fields in place: encryptedCardNumber and encryptedCvv. Each arrives as plaintext
 * and is RSA-encrypted with the same inline key, then encoded to text. The two blocks are
 * independent, so a failure in one does not stop the other. cvv2, payPwd and smsCode are left as
 * assigned. cardType and currency default to NEW and CNY.
 */
package com.talrinor.wepay.kuang.api;

import android.text.TextUtils;
import com.talrinor.network.protocol.NetworkRequest;
import lib.crypto.rsa.util.RsaUtil;

/**
 * 新卡签约并支付发验证码成功，用验证码支付
 */
public class PayByNewCardSmsRequest extends NetworkRequest {
	
	/**
	* 商户会话ID 
	*/
	public String sessionId;
	/**
	* 新建卡类型：NEW 
	*/
	public String cardType = "NEW";
	/**
	* 银行名称 
	*/
	public String bankName;
	/**
	* 银行编码 
	*/
	public String bankCode;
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
	 * 证件类型
	 */
	public String certNo;
	
	
	/**
	 * 有效期
	 */
	public long validDate;
	
	/**
	 * 加密后的CVV
	 */
	public String encryptedCvv;
	
	/**
	 * CVV2
	 */
	public String cvv2;
	
	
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
	public String timestamp;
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
	 * 密码控件密码
	 */
	public String payPwd;
	
	@Override
	protected void prepareData() {
		
		// Skipped when the field is null or "", leaving it unchanged.
		if(!TextUtils.isEmpty(encryptedCardNumber)){
	        try {
				// Encrypts the card number's UTF-8 bytes with the inline public key. Because the
				// field is overwritten, prepareData must run only once per request.
				byte[] encodering = RsaUtil.encryptByPublicKey(encryptedCardNumber.getBytes("UTF-8"),
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sxpaK+YCF1xJ3RIPLn3fGD2ssI/aEyLpxA4DwptUgxlHFCd7WoIEx/LzYkFJViS+oStbmVQmkJisFJlKSHY6xXX1ofFkw0gKyhdJ+RCwMtNud2TMe7NGjKRl5DTOMVfG5X1TgU8sQy/l5Ix2rpYEzVWLY1JuFkdiZpMywiT0BQIDAQAB");
				BASE64Encoder encoder = new BASE64Encoder();
				// Encodes the cipher bytes as text for the String field.
				encryptedCardNumber = encoder.encode(encodering);
				encryptedCardNumber = new String(encryptedCardNumber.getBytes("UTF-8"), "UTF-8");
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	// On any error the field becomes null, so plaintext never remains in it.
	        	encryptedCardNumber = null;
	        }
        }
		
		// Same treatment for the CVV, which runs whether or not the card number step succeeded.
		if(!TextUtils.isEmpty(encryptedCvv)){
			try {
				byte[] encodering = RsaUtil.encryptByPublicKey(encryptedCvv.getBytes("UTF-8"),
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sxpaK+YCF1xJ3RIPLn3fGD2ssI/aEyLpxA4DwptUgxlHFCd7WoIEx/LzYkFJViS+oStbmVQmkJisFJlKSHY6xXX1ofFkw0gKyhdJ+RCwMtNud2TMe7NGjKRl5DTOMVfG5X1TgU8sQy/l5Ix2rpYEzVWLY1JuFkdiZpMywiT0BQIDAQAB");
				BASE64Encoder encoder = new BASE64Encoder();
				encryptedCvv = encoder.encode(encodering);
				// Holds the encoded cipher text of the CVV from here on.
				encryptedCvv = new String(encryptedCvv.getBytes("UTF-8"), "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
				// A failed CVV encryption nulls only this field; encryptedCardNumber keeps its own
				// outcome.
				encryptedCvv = null;
			}
		}
	}

}
