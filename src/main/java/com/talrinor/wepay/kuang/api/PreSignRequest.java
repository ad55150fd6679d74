package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;
import com.talrinor.wepay.kuang.model.ChannelConfig;

/**
 * 预签约接口
 */
public class PreSignRequest extends NetworkRequest {
	
	/**
	 * 绑定类型  固定参数 NEW
	 */
	public String bindType = "NEW";
	/**
	 * 币种  固定参数 CNY
	 */
	public String currency = "CNY";
	/**
	 * 是否同意协议
	 */
	public boolean isAgreed;
	/**
	* 商户会话ID 
	*/
	public String sessionId;
	/**
	* 银行卡卡号 
	*/
	public String cardNo;
	/**
	* 银行编码 
	*/
	public String bankCode;
	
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
	 * 默认支付渠道
	 */
	public String defaultChannel = ChannelConfig.defaultChannel;
	
	/**
	 * 支付密码
	 */
	public String payPwd;

	/**
	 * prepareData leaves every field as set. defaultChannel holds whatever
	 * ChannelConfig.defaultChannel was when this object was built, and later changes to that field
	 * do not reach it.
	 */
	@Override
	protected void prepareData() {
	}

}
