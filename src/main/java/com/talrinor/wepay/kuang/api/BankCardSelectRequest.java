/*
 * Request holding an amount and a timestamp string; its prepareData leaves both exactly as
 * assigned.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;

/**
 * 支付时选择银行卡 
 */
public class BankCardSelectRequest extends NetworkRequest{
	
	public String amount;
	/**
	 * 时间戳
	 */
	public String timestamp;
	
	
	@Override
	protected void prepareData() {
	}

}
