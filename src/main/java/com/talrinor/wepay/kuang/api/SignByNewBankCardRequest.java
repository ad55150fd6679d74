/*
 * Collects the data for signing a new card and paying in one step. prepareData encrypts only
 * encryptedCardNumber, replacing the caller's plaintext with RSA cipher text encoded as a String.
 * Unlike the SMS request for new cards, encryptedCvv and cvv2 are left as assigned here. bindType,
 * currency and defaultChannel start with NEW, CNY and the value ChannelConfig.defaultChannel held
 * at construction.
 */
package com.talrinor.wepay.kuang.api;

import android.text.TextUtils;
import com.talrinor.network.protocol.NetworkRequest;
import com.talrinor.wepay.kuang.model.ChannelConfig;
import lib.crypto.rsa.util.RsaUtil;

/**
 * 新卡支付签约并支付
 */
public class SignByNewBankCardRequest extends NetworkRequest {
	
	/**
	 * 是否同意协议
	 */
	public boolean isAgreed;
	/**
	* 商户会话ID 
	*/
	public String sessionId;
	/**
	* 绑定类型：new 
	*/
	public String bindType = "NEW";
	/**
	* 银行卡卡号 
	*/
	public String encryptedCardNumber;
	/**
	* 银行编码 
	*/
	public String bankCode;
	/**
	* 银行名称 
	*/
	public String bankName;
	/**
	* 默认支付渠道
	 */
	public String defaultChannel = ChannelConfig.defaultChannel;
	/**
	* 客户姓名 
	*/
	public String cardHolderName;
	/**
	* 客户身份证 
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
	 * 加密cvv号
	 */
	public String encryptedCvv;
	/**
	 * 银行卡有效期
	 */
	public String validDate;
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
	public String  timestamp;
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
	
	public long createTime;
	
	@Override
	protected void prepareData() {
		
		
		// Null or empty card numbers bypass encryption and remain unchanged.
		if(!TextUtils.isEmpty(encryptedCardNumber)){
	        try {
				// Encrypts the card number's UTF-8 bytes with the inline public key. The field is
				// overwritten, so a second call would encrypt the cipher text.
				byte[] encodering = RsaUtil.encryptByPublicKey(encryptedCardNumber.getBytes("UTF-8"),
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4sxpaK+YCF1xJ3RIPLn3fGD2ssI/aEyLpxA4DwptUgxlHFCd7WoIEx/LzYkFJViS+oStbmVQmkJisFJlKSHY6xXX1ofFkw0gKyhdJ+RCwMtNud2TMe7NGjKRl5DTOMVfG5X1TgU8sQy/l5Ix2rpYEzVWLY1JuFkdiZpMywiT0BQIDAQAB");
				BASE64Encoder encoder = new BASE64Encoder();
				// Encodes the cipher bytes into text for the String field.
				encryptedCardNumber = encoder.encode(encodering);
				encryptedCardNumber = new String(encryptedCardNumber.getBytes("UTF-8"), "UTF-8");
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	// Any failure sets the field to null so the plaintext card number does not stay in
	        	// the request.
	        	encryptedCardNumber = null;
	        }
        }
	}

}
