/*
 * Lower page of the product detail: a WebView that shows the graphic detail, plugged into
 * PageSwitchLayout as a SwitchPage. update() loads a url only when it differs from the last one
 * loaded. isAtTop and isAtBottom report the WebView's scroll edges, and clear() releases the
 * WebView.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.view.PageSwitchLayout;

/**
 * 产品详情下页：图文详情网页，切到该页时才加载
 */
public class McoyProductContentPage implements PageSwitchLayout.SwitchPage {

    private final View mRootView;
    private final WebView mWebView;
    private String mLoadedUrl = "";

    public McoyProductContentPage(Activity activity, View rootView) {
        mRootView = rootView;
        mWebView = (WebView) rootView.findViewById(R.id.content_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    /**
     * 加载url；同一地址不重复加载，空串清空页面
     */
    public void update(String url) {
        // null is ignored, and an unchanged url skips the reload; an empty url loads about:blank.
        if (url == null || url.equals(mLoadedUrl)) {
            return;
        }
        mLoadedUrl = url;
        mWebView.loadUrl(url.isEmpty() ? "about:blank" : url);
    }

    //页面销毁时释放WebView
    public void clear() {
        mWebView.stopLoading();
        // After destroy() the WebView must not be used, so no update() may follow clear().
        mWebView.destroy();
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public boolean isAtTop() {
        // A vertical scroll offset of 0 counts as the top.
        return mWebView.getScrollY() == 0;
    }

    @Override
    public boolean isAtBottom() {
        // Bottom means the content can no longer scroll down.
        return !mWebView.canScrollVertically(1);
    }
}
