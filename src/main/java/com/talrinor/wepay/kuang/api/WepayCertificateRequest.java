/*
 * Request for the certificate, carrying a device id, platform, versions, a signature and an extra
 * field; prepareData changes none of them.
 */
package com.talrinor.wepay.kuang.api;

import com.talrinor.network.protocol.NetworkRequest;
import com.talrinor.wepay.core.WepayConfig;

/**
 * 获取证书信息
 */
public class WepayCertificateRequest extends NetworkRequest{

	/**
	 * deviceId and osVersion are read from WepayConfig when each instance is constructed, not when
	 * it is sent.
	 */
	public String deviceId = WepayConfig.getDeviceId();// 设备号
	public String platform = "android";// 平台标识
	public String apiVersion = "1.0"; // API版本号
	public String osVersion = WepayConfig.getOsVersion(); // 设备操作系统版本
	public String sdkVersion = "1.0"; // SDK版本号
	public String signature; // 请求签名
	public String extraInfo = null; // 扩展字段
	
	@Override
	protected void prepareData() {
	}

}
