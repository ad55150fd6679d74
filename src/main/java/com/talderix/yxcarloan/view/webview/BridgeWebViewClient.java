package com.talderix.yxcarloan.view.webview;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.c;

public class BridgeWebViewClient extends WebViewClient {
    private com.talderix.yxcarloan.view.webview.CommonWebView webView;
    private com.talderix.yxcarloan.view.webview.CommonWebView.ErrorDisplayListener mErrorDisplayListener = null;
    private int mCount = 0;
    private boolean mIsOpenNewPage = false;
    /**
     * Stays true until resetUrlState(); a load error clears only mIsOpenNewPage, not this flag.
     */
    private boolean mOpened = false;
    private boolean mFirLoadOccorErr = false;
    private com.talderix.yxcarloan.view.webview.CommonWebView.OpenNewPageListener mOpenNewPageListener = null;
    private Activity mParentActivity;
    /**
     * Written by permissions() and read right after it in shouldOverrideUrlLoading.
     */
    private boolean mPermissionsBool = false;

    public BridgeWebViewClient(com.talderix.yxcarloan.view.webview.CommonWebView webView) {
        this.webView = webView;
        mBlockLoadingNetworkImage = true;
    }

    /**
     * While true, the first finished page turns network image blocking off once and then clears
     * this flag.
     */
    private boolean mBlockLoadingNetworkImage = true;

    private boolean isLoadInApp(String url) {
        return url.startsWith("http")
                || url.startsWith("ftp")
                || url.startsWith("file") || url.startsWith("https");
    }

    private void noPermissions() {
        if (mParentActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
            builder.setMessage(mParentActivity.getString(R.string.hint_tel_err));
            builder.setTitle(mParentActivity.getString(R.string.hint_location_title));
            builder.setPositiveButton(
                    mParentActivity.getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            // A dialog shown for a finishing activity may fail to attach to its window, so it is
            // skipped.
            if (null != mParentActivity && !mParentActivity.isFinishing()) {
                builder.create().show();
            }
        }
    }

    /**
     * 拨打电话权限
     */
    private void permissions() {
        if (AndPermission2.lacksPermission(mParentActivity, Manifest.permission.CALL_PHONE)) {
            mPermissionsBool = false;
            noPermissions();
        } else {
            mPermissionsBool = true;
        }
    }

    /**
     * After this, error pages and new-page opening become no-ops, and tel: URLs skip their branch
     * because the activity is null.
     */
    public void clear() {
        if (mErrorDisplayListener != null) {
            mErrorDisplayListener = null;
        }
        if (mOpenNewPageListener != null) {
            mOpenNewPageListener = null;
        }
        if (mParentActivity != null) {
            mParentActivity = null;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d("CommonWebview", "pageFinish:" + url);
        // Each page load starts a fresh JavaScript context, so the bridge script is injected every
        // time, before startup messages are dispatched.
        BridgeUtil.webViewLoadLocalJs(view, "WebViewJavascriptBridge.js");
        //这里是初始化代码
        if (webView.getStartupMessage() != null) {
            for (Message m : webView.getStartupMessage()) {
                webView.dispatchMessage(m);
            }
            // Nulling the list makes the startup messages go out only after the first finished
            // page.
            webView.setStartupMessage(null);
        }
        if (mIsOpenNewPage) {
            mOpened = true;
        }
        if (mBlockLoadingNetworkImage) {
            webView.getSettings().setBlockNetworkImage(false);
            mBlockLoadingNetworkImage = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d("CommonWebview", "pagestart:" + url);
        super.onPageStarted(view, url, favicon);
        c.a().b("event_webview_page_started_tag", new BaseResponseEvent());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d("CommonWebview", "onReceivedError:" + description + " url:" + failingUrl);
        if (view != null) {
            // Stops the load and blanks the body so the WebView's own error content is not left
            // showing behind showErrorPage().
            view.stopLoading();
            view.loadUrl("javascript:document.body.innerHTML=\"\"");
        }
        if (mErrorDisplayListener != null) {
            mIsOpenNewPage = false;
            mErrorDisplayListener.showErrorPage();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //ssl认证失败时取消加载
        handler.cancel();
    }

    /**
     * Leaves mIsOpenNewPage unchanged, so the next finished page sets mOpened again if new-page
     * mode is still on.
     */
    public void resetUrlState() {
        mOpened = false;
    }

    public void setErrorDisplayListner(com.talderix.yxcarloan.view.webview.CommonWebView.ErrorDisplayListener errLister) {
        mErrorDisplayListener = errLister;
    }

    public void setIsOpenNewPage(boolean isNew) {
        mIsOpenNewPage = isNew;
    }

    public void setOpenNewPageListener(com.talderix.yxcarloan.view.webview.CommonWebView.OpenNewPageListener listener) {
        mOpenNewPageListener = listener;
    }

    public void setParentActivity(Activity activity) {
        mParentActivity = activity;
    }

    /**
     * 这里兼容两种回调
     * 1. JsBridge执行Message
     * 2. window.location.href回调js
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Malformed escapes such as "%zz" throw IllegalArgumentException, and the raw URL is
            // then used. Note that '+' decodes to a space.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        Logger.e("CommonWebview", "OverrideUrlLoadingUrl=" + url);

        webView.setCookies();
        // True tells the WebView not to load the URL; only the final branch can hand the choice
        // back to the default.
        boolean bRet = true;
        if (url.startsWith("yy://///return////")) { // 如果是返回数据
            webView.handlerReturnData(url);
        } else if (url.startsWith("yy://///")) {
            webView.flushMessageQueue();
        } else if (url.startsWith("tel:") && null != mParentActivity) {
            permissions();
            if (mPermissionsBool) {
                Intent intentCall = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mParentActivity.startActivity(intentCall);
            }

        } else if (!url.contains("#") && mOpened) {
            Logger.e("CommonWebview", "OverrideUrlLoadingUrl new page url=" + url);
            if (mOpenNewPageListener != null) {
                mOpenNewPageListener.openNewPage(url);
            }
        } else if (isLoadInApp(url)) {
            bRet = super.shouldOverrideUrlLoading(view, url);
        }
        return bRet;
    }

    /**
     * Lets callers set mOpened without waiting for onPageFinished, under the same condition.
     */
    public void updateOpened() {
        if (mIsOpenNewPage) {
            mOpened = true;
        }
    }
}
