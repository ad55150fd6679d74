/*
 * Request type with no fields of its own and an empty prepareData hook.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;

/**
 * 获取银行卡bin信息
 */
public class BankCardBinRequest extends NetworkRequest {
	@Override
	protected void prepareData() {
		
	}
}
