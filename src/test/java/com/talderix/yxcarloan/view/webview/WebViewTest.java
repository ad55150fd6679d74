package com.talderix.yxcarloan.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web view screen: its URL and cookie, the JS bridge both ways, and the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private WebViewActivity screen;
    private CommonWebView web;
    private WebViewClient client;
    private final String url = Server.fuwu_tiaokuan;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The task the screen opens in, as a device reports it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.URL_KEY, url)
                .putExtra(WebViewActivity.TITLE_KEY, "服务条款");
        screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web = (CommonWebView) screen.findViewById(R.id.webView);
        client = shadowOf(web).getWebViewClient();
    }

    /** What the page's bridge script does: signal its queue, then hand it over when asked. */
    private void pageSends(String queueJson) throws Exception {
        client.shouldOverrideUrlLoading(web, BridgeUtil.YY_OVERRIDE_SCHEMA + "__QUEUE_MESSAGE__/");
        assertEquals(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, BridgeUtil.YY_RETURN_DATA + "_fetchQueue/" + URLEncoder.encode(queueJson, "UTF-8"));
    }

    @Test
    public void opensItsUrlWithTheAppCookie() {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(Server.API).contains("YiXinAppInfo="));
    }

    @Test
    public void bridgeCarriesPageCallsToHandlersAndAnswersBackToNativeCalls() throws Exception {
        client.onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("WebViewJavascriptBridge"));

        // The page calls a registered handler, and the handler's answer goes back to the page.
        final String[] got = new String[1];
        web.registerHandler("probe", (data, function) -> {
            got[0] = data;
            function.onCallBack("done");
        });
        pageSends("[{\"handlerName\":\"probe\",\"data\":\"贷款详情\",\"callbackId\":\"cb_1\"}]");
        assertEquals("贷款详情", got[0]);
        String toPage = shadowOf(web).getLastLoadedUrl();
        assertTrue(toPage.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(toPage.contains("\"responseId\":\"cb_1\"") && toPage.contains("\"responseData\":\"done\""));

        // A native call reaches the page, and the page's answer reaches its callback.
        final String[] answer = new String[1];
        web.send("ping", data -> answer[0] = data);
        Matcher m = Pattern.compile("\"callbackId\":\"([^\"]+)\"").matcher(shadowOf(web).getLastLoadedUrl());
        assertTrue(m.find());
        pageSends("[{\"responseId\":\"" + m.group(1) + "\",\"responseData\":\"pong\"}]");
        assertEquals("pong", answer[0]);

        // A handler that answers on another thread: the answer still reaches the page.
        final CallBackFunction[] later = new CallBackFunction[1];
        web.registerHandler("later", (data, function) -> later[0] = function);
        pageSends("[{\"handlerName\":\"later\",\"data\":\"\",\"callbackId\":\"cb_2\"}]");
        Thread worker = new Thread(() -> later[0].onCallBack("late"));
        worker.start();
        worker.join();
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("\"responseId\":\"cb_2\""));
    }

    /** A page's tel: link and file chooser wait for their permissions (lacksPermission true: still to ask). */
    @Test
    public void telLinkAndFileChooserGoAheadOnceTheirPermissionsAreGranted() {
        BridgeWebChromeClient chrome = (BridgeWebChromeClient) shadowOf(web).getWebChromeClient();
        client.shouldOverrideUrlLoading(web, "tel:4000000000");
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(chrome.initImageDialog());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE);
        client.shouldOverrideUrlLoading(web, "tel:4000000000");
        assertEquals("tel:4000000000", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(chrome.initImageDialog());
    }

    @Test
    public void failedLoadShowsTheErrorPageWhoseReloadLoadsAgain() {
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url);
        TextView reload = (TextView) screen.findViewById(R.id.reload);
        assertTrue(reload.isShown());
        web.loadUrl("about:blank");
        reload.performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
