/*
 * JsModule whose only behaviour is returning an empty module name.
 */
package com.talderix.yxcarloan.view.webview;

/**
 * des:JS Bridge 管理模块
 */

public class YXCarLoanJsMoudle implements JsModule {

    @Override
    public String getModuleName() {
        return "";
    }
}
