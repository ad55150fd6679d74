/*
 * Request carrying an SMS token and a currency defaulting to CNY; prepareData changes nothing.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;

public class ExchangeToSmsRequest extends NetworkRequest {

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
