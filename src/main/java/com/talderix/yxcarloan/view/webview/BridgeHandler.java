/*
 * Contract for one named page action: receives data and a reply function.
 */
package com.talderix.yxcarloan.view.webview;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
