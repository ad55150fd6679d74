/*
 * One-method listener that gets true after a successful fetch and false after a failed run.
 */
package com.talderix.yxcarloan.view.webview;

/**
 * Told by TokenJob whether the token was fetched.
 */
public interface TokenResponseCallBack {

    void getTokenState(boolean isSucc);
}
