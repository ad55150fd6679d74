/*
 * Implements the web view BridgeHandler and keeps the Context passed to its constructor; handler
 * receives the bridge's data string and a CallBackFunction.
 */
package com.talderix.yxcarloan.module.new_car.home.callback;

import android.content.Context;

import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.CallBackFunction;


public class OwnerLoanCallbackHandler implements BridgeHandler {
    private Context mContext;

    public OwnerLoanCallbackHandler(Context context) {
        mContext = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
    }

}
