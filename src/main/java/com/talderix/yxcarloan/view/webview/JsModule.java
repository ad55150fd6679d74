/*
 * Declares a single accessor through which each bridge module reports its name.
 */
package com.talderix.yxcarloan.view.webview;

/**
 * A module of the JS bridge, named for the page.
 */
public interface JsModule {

    String getModuleName();
}
