package com.talderix.yxcarloan.view.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.config.Server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's WebView: JS bridge (handlers the page calls by name, answers through
 * CallBackFunction), the app cookie, and the listeners of its two clients.
 */
public class CommonWebView extends WebView implements WebViewJavascriptBridge {

    /** Told of the page's load progress, 0 to 100. */
    public interface ProgressListener {
        void onProgressChanged(int progress);
    }

    /** Told when the page failed to load. */
    public interface ErrorDisplayListener {
        void showErrorPage();
    }

    /** Told of a link the page opens once it has been opened (see setOpenNewPageListener). */
    public interface OpenNewPageListener {
        void openNewPage(String url);
    }

    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /** Messages sent before the first page finished; BridgeWebViewClient sends them then. */
    private List<Message> startupMessage = new ArrayList<>();
    private long uniqueId = 0;

    private BridgeWebViewClient mWebViewClient;
    private BridgeWebChromeClient mWebChromeClient;

    public CommonWebView(Context context) {
        super(context);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // BridgeWebViewClient lets network images load after the first page finished.
        settings.setBlockNetworkImage(true);
        mWebViewClient = new BridgeWebViewClient(this);
        mWebChromeClient = new BridgeWebChromeClient();
        setWebViewClient(mWebViewClient);
        setWebChromeClient(mWebChromeClient);
        setCookies();
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    /**
     * The app cookie goes to the app's server and to each H5 domain.
     */
    public void setCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookie = Constants.COOKIE_VALUE.toString();
        cookieManager.setCookie(Server.API, cookie);
        for (String domain : new String[]{Constants.COOKIE_DEMAIN_DEFAUT_VALUE, Constants.COOKIE_DEMAIN_DEFAUT_VALUE_YX,
                Constants.COOKIE_DEMAIN_DEFAUT_VALUE_CHEXIAN}) {
            cookieManager.setCookie("http://" + domain.substring(1), cookie + Constants.COOKIE_DOMAIN_KEY + domain);
        }
        cookieManager.flush();
    }

    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            String callbackId = String.format(BridgeUtil.CALLBACK_ID_FORMAT, ++uniqueId + "_" + System.currentTimeMillis());
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * Hands one message to the page's bridge script.
     */
    public void dispatchMessage(Message m) {
        // The JSON goes into a single-quoted JS string.
        String messageJson = m.toJson().replace("\\", "\\\\").replace("'", "\\'");
        final String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascriptCommand);
        } else {
            // An answer given on another thread goes to the page from the main thread.
            post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(javascriptCommand);
                }
            });
        }
    }

    /**
     * The page returned data for a function this side asked it to run (see loadUrl with a
     * callback): hands the data to that callback, once.
     */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        CallBackFunction f = responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
            responseCallbacks.remove(functionName);
        }
    }

    /**
     * The page has queued messages: fetches them, then delivers answers to their callbacks and
     * calls to their handlers, whose answers go back to the page.
     */
    public void flushMessageQueue() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }
        loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                for (Message m : Message.toArrayList(data)) {
                    String responseId = m.getResponseId();
                    if (!TextUtils.isEmpty(responseId)) {
                        CallBackFunction function = responseCallbacks.remove(responseId);
                        if (function != null) {
                            function.onCallBack(m.getResponseData());
                        }
                        continue;
                    }
                    final String callbackId = m.getCallbackId();
                    CallBackFunction responseFunction = new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            // Only a call with a callbackId waits for an answer.
                            if (TextUtils.isEmpty(callbackId)) {
                                return;
                            }
                            Message responseMsg = new Message();
                            responseMsg.setResponseId(callbackId);
                            responseMsg.setResponseData(data);
                            queueMessage(responseMsg);
                        }
                    };
                    BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName()) ? null : messageHandlers.get(m.getHandlerName());
                    if (handler != null) {
                        handler.handler(m.getData(), responseFunction);
                    }
                }
            }
        });
    }

    public void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }

    public void resetUrlState() {
        mWebViewClient.resetUrlState();
    }

    public void clearUploadMessage() {
        mWebChromeClient.clearUploadMessage();
    }

    public void setProgressListener(ProgressListener listener) {
        mWebChromeClient.setProgressListener(listener);
    }

    public void setErrorDisplayListner(ErrorDisplayListener listener) {
        mWebViewClient.setErrorDisplayListner(listener);
    }

    /**
     * With isNew set, once a page has loaded its plain links go to the listener instead of
     * loading in place.
     */
    public void setOpenNewPageListener(OpenNewPageListener listener, boolean isNew) {
        mWebViewClient.setOpenNewPageListener(listener);
        mWebViewClient.setIsOpenNewPage(isNew);
    }

    public void setParentActivity(Activity activity) {
        mWebViewClient.setParentActivity(activity);
        mWebChromeClient.setParentActivity(activity);
    }

    public void setUploadMessageListener(BridgeWebChromeClient.UploadMessageListener listener) {
        mWebChromeClient.setUploadMessageListener(listener);
    }

    public void setReceivedTitle(BridgeWebChromeClient.ReceivedTitle receivedTitle) {
        mWebChromeClient.setReceivedTitle(receivedTitle);
    }

    @Override
    public void destroy() {
        mWebViewClient.clear();
        mWebChromeClient.clear();
        responseCallbacks.clear();
        messageHandlers.clear();
        super.destroy();
    }
}
