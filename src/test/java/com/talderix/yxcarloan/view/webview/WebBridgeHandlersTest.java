package com.talderix.yxcarloan.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.view.PdfView;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import server.CoreApi;

/**
 * What pages ask of the app through the JS bridge: native screens, the title, sharing; and the
 * token a web tab gets after a login, and PDF documents.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeHandlersTest {

    private final List<ActivityController<WebViewActivity>> opened = new ArrayList<>();
    private WebViewActivity screen;
    private CommonWebView web;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The app sets up its job manager once per process; each test here has a new application.
        YXCarLoanApp app = YXCarLoanApp.getInstance();
        if (app.getJobManager() == null) {
            Method configure = YXCarLoanApp.class.getDeclaredMethod("configureJobManager");
            configure.setAccessible(true);
            configure.invoke(app);
        }
        // The task the web screen opens in, as a device reports it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, WebViewActivity.class);
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
        // As when the last web screen closed: the registry holds only what is added from here on.
        BridgeHanlderManger.getInstance().clearBridgeHandler();
    }

    @After
    public void tearDown() {
        // Closed newest first, as the user would.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    private void open(Intent intent) {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        opened.add(controller);
        screen = controller.get();
        web = (CommonWebView) screen.findViewById(R.id.webView);
    }

    private static Intent page(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.URL_KEY, url);
    }

    /** The page calls a handler as its bridge script does; a real WebView still reports the page's URL then. */
    private void pageCalls(String handler, String data) throws Exception {
        String url = web.getUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, BridgeUtil.YY_OVERRIDE_SCHEMA + "__QUEUE_MESSAGE__/");
        shadowOf(web).pushEntryToHistory(url);
        String queue = "[{\"handlerName\":\"" + handler + "\",\"data\":" + data + "}]";
        client.shouldOverrideUrlLoading(web, BridgeUtil.YY_RETURN_DATA + "_fetchQueue/" + URLEncoder.encode(queue, "UTF-8"));
    }

    private static String json(String s) {
        return "\"" + s.replace("\"", "\\\"") + "\"";
    }

    @Test
    public void pageOpensLoginBudgetFilterAndProductDetails() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.addRecommendCarHanlder(home);
        String ownerLoan = Server.API + "h5/owner_loan.html?from=app";
        open(page(ownerLoan).putExtra(WebViewActivity.IS_CAR_LOAN_PAGE_KEY, true));

        // The owner-loan page sends a signed-out user to log in, for a target on its own host only.
        pageCalls("callNativeLogin", json("{\"targetForward\":\"http://elsewhere.example/apply\"}"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        pageCalls("callNativeLogin", json("{\"targetForward\":\"" + Server.API + "h5/loan_order.html\"}"));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // An error action other than "goHome" does too, and comes back for the loan list.
        pageCalls("errorAction", json("goLoanList"));
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(WebViewActivity.CAR_LOAN_ORDER_REQUEST_CODE, login.requestCode);

        // The main screen, then the budget filter over it (the latest start comes out first).
        pageCalls("sendToBudget", json(""));
        Intent budget = shadowOf(screen).getNextStartedActivity();
        assertEquals(BudgetFilterCarActivity.class.getName(), budget.getComponent().getClassName());
        assertEquals("947", budget.getStringExtra(BudgetFilterCarActivity.SOURCE_ID));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A recommended car opens its product details from the screen that registered the handler.
        pageCalls("payResultActions", json("{\"carId\":1203,\"productId\":77,\"source\":5}"));
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(NewCarProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1203, details.getIntExtra("carId", 0));
        assertEquals(77, details.getIntExtra("productId", 0));
        assertEquals("5", details.getStringExtra("sourceId"));

        // Signed in at the login the error action opened: with no order page configured, the fixed
        // one opens over https, as the address carries the user's id and token.
        TestSupport.signIn();
        HomeDynamicModel.getInstance().setHomeDynamics(null);
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://i.m.lender.example/Jump?"));
    }

    @Test
    public void pageSetsItsOwnScreensTitleWhileAnOlderWebScreenIsOpen() throws Exception {
        // E.g. a page opened the login, whose notice link opened a second web screen.
        open(page(Server.fuwu_tiaokuan).putExtra(WebViewActivity.TITLE_KEY, "服务条款"));
        WebViewActivity older = screen;
        open(page(Server.yinsi_zhengce).putExtra(WebViewActivity.TITLE_KEY, "隐私政策"));
        pageCalls("getTitle", json("贷款计算器"));
        assertEquals("贷款计算器", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("服务条款", ((TextView) older.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void sharingFromAPageGoesToTheChosenPlatform() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        open(page(Server.fuwu_tiaokuan));
        View share = screen.findViewById(R.id.right_img);
        pageCalls("showShare", json("{\"title\":\"服务条款\",\"url\":\"" + Server.fuwu_tiaokuan + "\",\"des\":\"说明\"}"));
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.qq).getVisibility());
        dialog.findViewById(R.id.weixin).performClick();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void webTabReloadsWithATokenFetchedAfterLogin() {
        String clientId = TestSupport.signIn();

        WebViewFragment tab = new WebViewFragment();
        tab.setUrl(Server.API + "h5/owner_loan.html?from=app");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        CommonWebView tabWeb = (CommonWebView) tab.getView().findViewById(R.id.webView);

        tab.loginUpdate();
        TestSupport.waitFor(() -> shadowOf(tabWeb).getLastLoadedUrl().contains("AccessToken="));
        String token = TokenModel.getInstance().getToken().getAccessToken();
        assertTrue(((Set<?>) CoreApi.server().state.get(CoreApi.TOKENS)).contains(token));
        assertTrue(shadowOf(tabWeb).getLastLoadedUrl().endsWith("&LoanUserID=" + AESUtil.decode(clientId) + "&AccessToken=Bearer " + token));
    }

    @Test
    public void pdfLinkOpensTheDocumentInTheReader() {
        String url = Server.API + "h5/fuwu_tiaokuan.pdf";
        open(page(url));
        ViewGroup container = (ViewGroup) screen.findViewById(R.id.web_view_container);
        PdfView pdf = (PdfView) container.getChildAt(0);
        TbsReaderView reader = (TbsReaderView) pdf.getChildAt(0);
        // Downloaded into the app's files, then opened: the pages go in, the spinner goes.
        TestSupport.waitFor(() -> reader.getChildAt(0) instanceof ScrollView);
        assertEquals(View.GONE, reader.getChildAt(1).getVisibility());
        assertTrue(new File(screen.getFilesDir(), url.hashCode() + ".pdf").length() > 0);
    }

    @Test
    public void webTabPagesReachTheHandlersTheManagerHoldsForThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_bar);
        for (int tab : new int[]{2, 1}) {
            bar.getChildAt(tab).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            web = (CommonWebView) main.getSupportFragmentManager().findFragmentByTag("bottom_bar_tab_" + tab).getView().findViewById(R.id.webView);
            pageCalls("backCZDHome", json(""));
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            pageCalls("payResultAction", json("goHome"));
            assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            TestSupport.waitFor(() -> {
                main.getSupportFragmentManager().executePendingTransactions();
                return main.getSupportFragmentManager().findFragmentByTag("bottom_bar_tab_0").isVisible();
            });
            // Nobody registered this one: nothing happens.
            pageCalls("noSuchHandler", json(""));
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
