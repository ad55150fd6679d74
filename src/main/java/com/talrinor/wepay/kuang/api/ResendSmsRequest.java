/*
 * Holds an SMS token plus a currency that defaults to CNY; prepareData does nothing.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;

public class ResendSmsRequest extends NetworkRequest {

	/**
	 * 短信凭证 
	 */
	public String smsToken;
	/**
	* 币种 
	*/
	public String currency = "CNY";
	@Override
	protected void prepareData() {
		
	}

}
