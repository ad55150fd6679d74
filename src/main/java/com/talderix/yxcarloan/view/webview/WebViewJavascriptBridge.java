/*
 * Contract for sending string data over a JavaScript bridge, with or without a CallBackFunction
 * for the reply.
 */
package com.talderix.yxcarloan.view.webview;

public interface WebViewJavascriptBridge {
	public void send(String data);
	public void send(String data, CallBackFunction responseCallback);
}
