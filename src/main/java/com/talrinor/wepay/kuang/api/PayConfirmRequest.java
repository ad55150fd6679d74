/*
 * Request with no fields of its own and an empty prepareData hook.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;

/**
 * 老卡支付确认签约并且支付
 */
public class PayConfirmRequest extends NetworkRequest {
	
	@Override
	protected void prepareData() {
	}

}
