package com.talderix.yxcarloan.view.webview;

/**
 * Callback interface for java or js dispatch message.
 */
public interface CallBackFunction {
    /**
     * Receives the reply data as a string and returns nothing.
     */
    public void onCallBack(String data);
}
