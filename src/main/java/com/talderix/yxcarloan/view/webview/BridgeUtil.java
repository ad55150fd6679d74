/*
 * Holds the URL and script templates the bridge exchanges with the page, parsers that split a
 * return URL into a callback key and its data, and a cache of scripts read from assets.
 * CommonWebView uses parseFunctionName to key a callback when it loads a javascript: URL, and the
 * two return-URL parsers to find that callback again when the page answers.
 */
package com.talderix.yxcarloan.view.webview;

import android.content.Context;
import android.webkit.WebView;

import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The URL forms of the JS bridge and the page-side script kept in assets.
 * The page signals queued messages by loading YY_OVERRIDE_SCHEMA and hands them over as
 * YY_RETURN_DATA + functionName + "/" + data.
 */
public class BridgeUtil {

    public static final String YY_OVERRIDE_SCHEMA = "yy://///";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return////";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";

    /**
     * Scripts read from assets, kept so that a page never waits on the asset manager.
     */
    private static final Map<String, String> sLocalJs = new HashMap<>();

    /**
     * "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue".
     */
    public static String parseFunctionName(String jsUrl) {
        // Removes the fixed prefix, then any run from '(' to ');'. The regex is greedy, so
        // everything from the first '(' to the last ');' goes. The result is the key under which
        // loadUrl(jsUrl, callback) stores its callback.
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        // Splitting with limit 2 cuts only at the first '/', so the data part may itself contain
        // slashes. Example: YY_RETURN_DATA + "_fetchQueue/[…]" gives "_fetchQueue" here and "[…]"
        // from getDataFromReturnUrl.
        String[] parts = temp.split("/", 2);
        return parts.length > 0 ? parts[0] : null;
    }

    public static String getDataFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, "");
        String[] parts = temp.split("/", 2);
        // Without a '/' after the name, the data is the empty string.
        return parts.length > 1 ? parts[1] : "";
    }

    /**
     * Reads the bridge script once at start, so a failing asset read shows up early.
     */
    public static void initWevViewLocalJs() {
        // The return value is dropped; the call only fills sLocalJs.
        assetFile2Str(YXCarLoanApp.getAppContext(), "WebViewJavascriptBridge.js");
    }

    public static void webViewLoadLocalJs(WebView view, String path) {
        String js = assetFile2Str(view.getContext(), path);
        if (js != null) {
            // The whole script runs as one javascript: URL; when the asset is missing, nothing is
            // loaded.
            view.loadUrl("javascript:" + js);
        }
    }

    public static synchronized String assetFile2Str(Context c, String urlStr) {
        String js = sLocalJs.get(urlStr);
        if (js != null) {
            return js;
        }
        try (InputStream in = c.getAssets().open(urlStr)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4 KB at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Decoded as UTF-8 and cached under the asset path. A failed read caches nothing, so
            // the next call tries again.
            js = out.toString("UTF-8");
            sLocalJs.put(urlStr, js);
        } catch (IOException e) {
            Logger.e("BridgeUtil", "no script " + urlStr);
        }
        return js;
    }
}
