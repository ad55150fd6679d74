/*
 * Hosts a web page, or a PdfView when the URL contains ".pdf", and sets it up from intent extras
 * that the static openWebView helpers put in. For web pages it fills the shared
 * BridgeHanlderManger with named handlers, then copies that map into the CommonWebView. Those
 * handlers let the page set the title, show a share icon, show the close button or ask for a
 * native login. Back, close and the back key walk web history, reopen MainActivity, or finish with
 * RESULT_OK once a login result has come in. onActivityResult handles login, loan-order and
 * file-chooser results, and onDestroy clears the shared handler registry.
 */
package com.talderix.yxcarloan.view.webview;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.baseframework.JobQueueUtil;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.CharUtils;
import com.talderix.yxcarloan.config.Config;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.main.data.WebViewStatus;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.home.model.H5OwnerLoanTargetModel;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductParam;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.AppUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.ShareUtil;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.PdfView;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * 内置浏览器
 */
public class WebViewActivity extends BaseAppCompatActivity implements UserLoginPasswordContract.View, BridgeWebChromeClient.UploadMessageListener, CommonWebView.ErrorDisplayListener, CommonWebView.ProgressListener, TokenResponseCallBack {

    /**
     * Read as a string, not a boolean. The back, close and key handlers only treat the value
     * "true" as set.
     */
    public static final String IS_UMENG = "umeng";
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    /**
     * When true, the back button steps through web history before leaving, and the close button
     * gets its listener and shows while history exists.
     */
    public static final String IS_CAN_BACK_KEY = "is_can_back_key";
    /**
     * The callNativeLogin handler is registered only when this flag is true.
     */
    public static final String IS_CAR_LOAN_PAGE_KEY = "is_car_loan_page_key";
    public static final String SHARE_KEY = "share";
    /**
     * Defaults to true in onCreateBundle. When false, setTitle ignores every title the page pushes
     * through getTitle.
     */
    public static final String IS_WEB_NAME_KEY = "is_web_name_key";
    /**
     * When true, the page's own document title is shown, but only if CharUtils.getTenChinese of it
     * contains Chinese.
     */
    public static final String IS_SET_TITLE = "is_set_title";
    /**
     * A RESULT_OK for this code makes this same web view load the loan manager list page, through
     * openLoanManagerListActivity.
     */
    public static final int CAR_LOAN_ORDER_REQUEST_CODE = 1003;
    /**
     * Created and attached to this activity in initData. The pushUser bridge handler skips the
     * login when this is still null.
     */
    private PushUserPresenter pushPresenter;
    @Bind(R.id.web_view_container)
    FrameLayout mContainer;
    @Bind(R.id.back)
    View mBackView;
    @Bind(R.id.close)
    View mCloseView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.data_load_progress)
    ProgressBar mDataLoadProgress;
    @Bind(R.id.webView)
    CommonWebView webView;
    private String mTitle;
    private String mUrl;
    /**
     * Comes from the SHARE_KEY extra or from a later showShare call. The right icon's click
     * listener reads it at click time, so the most recent value wins.
     */
    private WebViewShare share;
    private PdfView pdfView;
    /**
     * Inflated lazily by showErrorView and then reused. It is added to and removed from mContainer
     * rather than recreated.
     */
    private View mErrorView = null;

    private boolean mIsCanBack = false;
    private boolean isSetTitle = false;

    /**
     * The target taken from callNativeLogin. After a login result it is rewritten with the user id
     * and token and loaded, either in onActivityResult or in getTokenState.
     */
    String mOwnerLoanLoginForwardUrl = null;
    private boolean mIsOwnerLoanPage = false;

    /**
     * The single-Uri callback is used below API 21 and the Uri[] callback from API 21 on. Each is
     * set by the chrome client, delivered once in onActivityResult, then dropped.
     */
    private ValueCallback<Uri> mUploadMessage = null;
    private ValueCallback<Uri[]> mUploadMessages = null;

    private String topName; //顶部在运行的Activity
    private String baseName;//顶部最底层的Activity
    private String mUmeng;

    /**
     * Set once a RESULT_OK arrives for request code 10001. From then on every path that finishes
     * the screen sets RESULT_OK for the caller.
     */
    private boolean mIsActionLogin = false;
    private boolean mIsWebName = true;

    /**
     * The overloads that take an Activity start this screen for a result with code 10001. Those
     * that take a Context use startActivity, so no result comes back. Extras that are not put fall
     * back to the defaults read in onCreateBundle: can-back false, web-name true, set-title false.
     */
    public static void openWebView(Activity activity, String title, String url, boolean isCanBack) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IS_CAN_BACK_KEY, isCanBack);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Also sets the car loan page flag, which is what enables the callNativeLogin handler.
     */
    public static void openWebView(Activity activity, String title, String url, boolean isCanBack, boolean isCarLoanPage) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IS_CAN_BACK_KEY, isCanBack);
        intent.putExtra(IS_CAR_LOAN_PAGE_KEY, isCarLoanPage);
        activity.startActivityForResult(intent, 10001);
    }

    public static void openWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    /**
     * No title extra is put, so mTitle stays null and the shown title must come from the page.
     */
    public static void openWebView(Context context, String url, boolean isSetTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(IS_SET_TITLE, isSetTitle);
        context.startActivity(intent);
    }

    /**
     * Passing a share makes the right-hand icon visible from the start, as decided in
     * initTitleView.
     */
    public static void openWebView(Context context, String url, boolean isSetTitle, WebViewShare share) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(IS_SET_TITLE, isSetTitle);
        intent.putExtra(SHARE_KEY, share);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String url, boolean isSetTitle, boolean isWebName, boolean isCanBack) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(IS_SET_TITLE, isSetTitle);
        intent.putExtra(IS_WEB_NAME_KEY, isWebName);
        intent.putExtra(IS_CAN_BACK_KEY, isCanBack);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String title, String url, boolean isCanBack, boolean isWebName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IS_CAN_BACK_KEY, isCanBack);
        intent.putExtra(IS_WEB_NAME_KEY, isWebName);
        context.startActivity(intent);
    }

    public static void openWebView(Context context, String title, String url, boolean isCanBack) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IS_CAN_BACK_KEY, isCanBack);
        context.startActivity(intent);
    }

    /**
     * 跳转到产品详情（带来源）
     */
    public static void addRecommendCarHanlder(final Activity activity) {
        // Registers "payResultActions" on the shared manager for the given activity, not for this
        // screen. Data for which Utils.isStringNull holds is ignored. Otherwise Gson maps it to a
        // ProductParam, and product details open with the car id, product id and source turned
        // into a string.
        BridgeHanlderManger.getInstance().addBridgeHandler("payResultActions", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (!Utils.isStringNull(data)) {
                    ProductParam productParam = new Gson().fromJson(data, ProductParam.class);
                    if (productParam != null) {
                        NewCarProductDetailsActivity.openSourceIdActivity(activity, productParam.getCarId(), productParam.getProductId(), String.valueOf(productParam.getSource()));
                    }
                }
            }
        });
    }

    /**
     * Only the status "yes" has an effect. Even then the close button shows only when mIsCanBack
     * is set and the web view can go back; any other status leaves it as it is.
     */
    private void addGetColseBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("showSpecialBtn", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (!StrUtil.isEmpty(data)) {
                    WebViewStatus webViewStatus = JSONUtils.fromJson(data, WebViewStatus.class);
                    if (!TextUtils.isEmpty(webViewStatus.getStatus())) {
                        String status = webViewStatus.getStatus();
                        if (status.equals("yes") && webView != null) {
                            if (mIsCanBack && webView.canGoBack()) {
                                mCloseView.setVisibility(View.VISIBLE);
                            } else {
                                mCloseView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Blanks are stripped from the package name before the share is stored on this activity. The
     * right icon is then shown, and tapping it opens that share.
     */
    private void addGetShareBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("showShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (!StrUtil.isEmpty(data)) {
                    WebViewShare share = JSONUtils.fromJson(data, WebViewShare.class);
                    if (!TextUtils.isEmpty(share.getPackageName())) {
                        share.setPackageName(Utils.replaceBlank(share.getPackageName()));
                    }
                    if (WebViewActivity.this != null && rightImg != null) {
                        WebViewActivity.this.share = share;
                        rightImg.setVisibility(View.VISIBLE);
                    } else {
                        Logger.e("++++++++++", "_____________________");
                    }

                }
            }
        });
    }

    /**
     * Passes the raw data to setTitle. That method drops empty values, the literal string "null",
     * and every title while mIsWebName is false.
     */
    private void addGetTitleBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("getTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                setTitle(data);
            }
        });
    }

    /**
     * The target is taken only if its host matches the current page's host, compared without case.
     * A target with no host, such as a relative path, gives a null host and is dropped.
     */
    private void addLoginBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("callNativeLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (!StrUtil.isEmpty(data)) {
                    H5OwnerLoanTargetModel model = JSONUtils.fromJson(data, H5OwnerLoanTargetModel.class);
                    String targetForward = model.getTargetForward();
                    if (StrUtil.isEmpty(targetForward) || webView == null || !isSameHost(targetForward, webView.getUrl())) {
                        return;
                    }
                    mOwnerLoanLoginForwardUrl = targetForward;

                    if (!StrUtil.isEmpty(mOwnerLoanLoginForwardUrl)) {
                        // When a user id already exists, the target is loaded straight away.
                        // Because setUrl replaces mUrl, a later reload from the error view also
                        // loads this target. Otherwise login opens, and the target waits in
                        // mOwnerLoanLoginForwardUrl.
                        if (UserModel.getInstance().isExistUserId()) {
                            setUrl(mOwnerLoanLoginForwardUrl);
                            loadUrl();
                        } else {
                            LoginActivity.openActivity(WebViewActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Registered only by openLoanManagerListActivity, and only when no user id exists. Both phone
     * and token must be present, and the token is decoded with AESUtil before the presenter's
     * login is called.
     */
    private void addPushuserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel model = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String phone = model.getTel();
                    String token = model.getToken();
                    if (!StrUtil.isEmpty(phone) && !StrUtil.isEmpty(token)) {
                        token = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(phone, token);
                        }
                    }
                }
            }
        });
    }

    /**
     * 产品跳转
     */
    public static void addBannerHanlder(final Activity activity) {
        // Same name and parsing as addRecommendCarHanlder, but product details open without a
        // source.
        BridgeHanlderManger.getInstance().addBridgeHandler("payResultActions", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (!Utils.isStringNull(data)) {
                    ProductParam productParam = new Gson().fromJson(data, ProductParam.class);
                    if (productParam != null) {
                        NewCarProductDetailsActivity.openActivity(activity, productParam.getCarId(), productParam.getProductId());
                    }
                }
            }
        });
    }

    /**
     * Returns false when either string is empty or the first URL has no host. The second URL's
     * host may be null, in which case equalsIgnoreCase returns false.
     */
    private boolean isSameHost(String url, String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Readies a URL for more query text: "a/b" becomes "a/b?", "a/b?x=1" becomes "a/b?x=1&", and
     * an empty URL becomes "".
     */
    private String addString(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.contains("?")) {
            return url + "&";
        } else {
            return url + "?";
        }
    }

    /**
     * Reads mIsCanBack and mTitle, so onCreateBundle must have filled them first. The share icon's
     * visibility and image are decided once here from the intent extra.
     */
    private void initTitleView() {
        /**
         * 分享按钮
         */
        share = (WebViewShare) getIntent().getSerializableExtra(SHARE_KEY);
        if (share != null) {
            rightImg.setVisibility(View.VISIBLE);
        } else {
            rightImg.setVisibility(View.GONE);
        }
        // Page id 103 picks the message_share image, and every other case picks the default share
        // image. onWebViewPageStarted also keeps a 103 icon visible while hiding all others.
        if (share != null && share.getPageId() == 103) {
            rightImg.setBackgroundResource(R.mipmap.message_share);
        } else {
            rightImg.setBackgroundResource(R.mipmap.share);
        }
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                if (share != null) {
                    new ShareUtil(WebViewActivity.this, share.getPageId(), share).showShareDialog();
                }
            }
        });
        //返回按钮
        if (mBackView != null) {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    // The share icon is hidden on every back tap, whether or not a share is held;
                    // a later showShare call brings it back.
                    if (rightImg.getVisibility()==View.VISIBLE) {
                        rightImg.setVisibility(View.GONE);
                    }
                    // The order is web history first, then the MainActivity case, then a plain
                    // finish.
                    if (mIsCanBack && webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                    // topName and baseName are captured once in initData. When they match and
                    // mUmeng is "true", MainActivity is opened before finishing, so leaving this
                    // page does not empty the task.
                    if (!Utils.isStringNull(topName) && !Utils.isStringNull(baseName) && "true".equals(mUmeng) && topName.equals(baseName)) {
                        MainActivity.openActivity(WebViewActivity.this);
                        finish();
                    } else {
                        // RESULT_OK is only set after a login result has arrived; otherwise the
                        // caller gets the default result.
                        if(!isFinishing()&&mIsActionLogin){
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK,intent);
                        }
                        finish();
                    }
                }
            });
        }
        //关闭按钮
        if (mIsCanBack && mCloseView != null) {
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    if (!Utils.isStringNull(topName) && !Utils.isStringNull(baseName) && "true".equals(mUmeng) && topName.equals(baseName)) {
                        MainActivity.openActivity(WebViewActivity.this);
                        finish();
                    } else {
                        if(!isFinishing()&&mIsActionLogin){
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK,intent);
                        }
                        finish();
                    }
                }
            });
        }
        //标题
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * These UserLoginPasswordContract.View members give empty values or do nothing. The interface
     * is implemented so PushUserPresenter can attach to this activity.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public String getAccount() {
        return "";
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public void openMainActivity() {

    }

    @Override
    public void showPasswordErr() {

    }

    @Override
    public void showPhoneNumErr() {

    }

    /**
     * Pulls every launch option from the intent. Missing extras take the defaults given here, and
     * the URL and title stay null.
     */
    @Override
    protected void onCreateBundle(Bundle bundle) {
        mUrl = getIntent().getStringExtra(URL_KEY);
        mTitle = getIntent().getStringExtra(TITLE_KEY);
        mUrl = getIntent().getStringExtra(URL_KEY);
        mTitle = getIntent().getStringExtra(TITLE_KEY);
        mUmeng = getIntent().getStringExtra(IS_UMENG);
        mIsCanBack = getIntent().getBooleanExtra(IS_CAN_BACK_KEY, false);
        mIsOwnerLoanPage = getIntent().getBooleanExtra(IS_CAR_LOAN_PAGE_KEY, false);
        mIsWebName = getIntent().getBooleanExtra(IS_WEB_NAME_KEY, true);
        isSetTitle = getIntent().getBooleanExtra(IS_SET_TITLE, false);
    }


    @Override
    protected void initView() {
        c.a().a(this);
        initTitleView();
        if (Config.DEBUG) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CommonWebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // A URL with ".pdf" anywhere, including in its query, takes this branch. PdfView then
        // replaces everything in mContainer. With an empty URL neither branch runs and nothing
        // loads.
        if (!StrUtil.isEmpty(mUrl) && mUrl.contains(".pdf")) {
            pdfView = new PdfView(this);
            mContainer.removeAllViews();
            mContainer.addView(pdfView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            pdfView.loadUrl(mUrl);
        } else if (!StrUtil.isEmpty(mUrl) && webView != null) {
            webView.setProgressListener(this);
            // The manager is set up and cleared of this screen's names before the handlers are
            // added. The loop below copies the map as it stands at that point into the web view.
            BridgeHanlderManger.getInstance().init();
            // This screen's own handlers replace those an older web screen still open left there.
            for (String name : new String[]{"callNativeLogin", "getTitle", "showShare", "showSpecialBtn"}) {
                BridgeHanlderManger.getInstance().removeBridgeHanlder(name);
            }
            // callNativeLogin exists only on car loan pages, so other pages cannot trigger the
            // native login flow.
            if (mIsOwnerLoanPage) {
                addLoginBridgeHanlder();
            }
            addGetTitleBridgeHanlder();
            addGetShareBridgeHanlder();
            addGetColseBridgeHanlder();
            for (Map.Entry<String, BridgeHandler> entry : BridgeHanlderManger.getInstance().getBridgeHanlderMap(this).entrySet()) {
                webView.registerHandler(entry.getKey(), entry.getValue());
            }
            if (isSetTitle) {
                webView.setReceivedTitle(new BridgeWebChromeClient.ReceivedTitle() {
                    @Override
                    public void onReceivedTitle(String title) {
                        if (!TextUtils.isEmpty(title)) {
                            // A title whose cut part holds no Chinese, such as a plain ASCII
                            // title, leaves the current title in place.
                            String name = CharUtils.getTenChinese(title);
                            if (!TextUtils.isEmpty(name)) {
                                if (CharUtils.isContainChinese(name) && mTitleView != null) {
                                    mTitleView.setText(CharUtils.getTenChinese(title));
                                }
                            }
                        }
                    }
                });
            }
            // The listeners are set before loadUrl, so the first progress and error callbacks
            // already reach this activity.
            webView.setProgressListener(this);
            webView.setErrorDisplayListner(this);
            webView.setParentActivity(this);
            webView.setUploadMessageListener(this);
            if(!StrUtil.isEmpty(mUrl)){
                webView.loadUrl(mUrl);
            }
        }
    }

    @Override
    public void setUploadMessage(ValueCallback<Uri> uploadMessage, String action) {
        this.mUploadMessage = uploadMessage;
    }

    @Override
    public void setUploadMessages(ValueCallback<Uri[]> uploadMessage, String action) {
        this.mUploadMessages = uploadMessage;
    }

    @Override
    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    @Override
    public ValueCallback<Uri[]> getUploadMessages() {
        return mUploadMessages;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The loan order result reloads this screen with the loan manager page instead of opening
        // a new one.
        if (requestCode == CAR_LOAN_ORDER_REQUEST_CODE && resultCode == RESULT_OK) {
            openLoanManagerListActivity();
        } else if (requestCode == 10001) {
            switch (resultCode) {
                case RESULT_OK:
                    // With no token yet, a TokenJob is started in the background and given this
                    // activity. getTokenState then loads the forward URL.
                    mIsActionLogin = true;
                    if (StrUtil.isEmpty(TokenModel.getInstance().getTokenString())) {
                        JobQueueUtil.startJobInBackground(new TokenJob(this));
                    } else {
                        // With a token, the waiting forward URL is loaded at once, but only if a
                        // user id exists and a target was stored.
                        if (UserModel.getInstance().isExistUserId() && !StrUtil.isEmpty(mOwnerLoanLoginForwardUrl)) {
                            mOwnerLoanLoginForwardUrl = AppUtil.H5UrlWithUserIdAndToken(mOwnerLoanLoginForwardUrl).toString();
                            webView.loadUrl(mOwnerLoanLoginForwardUrl);
                        }
                    }
                    break;
                case RESULT_CANCELED:
                    // A cancelled result steps the web view back one page, or finishes the screen
                    // when there is no history.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }else{
                        if(!isFinishing()&&mIsActionLogin){
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK,intent);
                        }
                        finish();
                    }
                    break;
            }
        } else {
            // 请求码的位：8/4 为文件选择请求，1 为选择文件，2 为拍照
            if (Build.VERSION.SDK_INT >= 21) {
                // For example, code 9 (8 and 1) on API 21 or later reads the picked content from
                // data, and code 10 (8 and 2) uses the camera file.
                if ((requestCode & 8) > 0 && mUploadMessages != null) {
                    if (resultCode != RESULT_OK) {
                        mUploadMessage = null;
                        webView.clearUploadMessage();
                    } else {
                        Uri[] results = null;
                        if ((requestCode & 1) > 0) {
                            try {
                                // A null data intent or data string throws inside the try and
                                // leaves results null.
                                results = new Uri[]{Uri.parse(data.getDataString())};
                            } catch (Exception e) {
                            }
                        } else if ((requestCode & 2) > 0) {
                            // The camera shot is expected at H5_temp_camera.jpg inside
                            // CAMERA_TEMP_DIR. If that folder is missing, the result is null.
                            File cameraFile = new File(BridgeWebChromeClient.CAMERA_TEMP_DIR);
                            if (cameraFile.exists()) {
                                results = new Uri[]{Uri.fromFile(new File(cameraFile, "H5_temp_camera.jpg"))};
                            } else {
                                results = null;
                            }
                        }
                        if (results != null) {
                            mUploadMessages.onReceiveValue(results);
                        }
                        mUploadMessages = null;

                    }
                }
            } else {
                // Below API 21 the chooser bit is 4 and only one Uri is returned. onReceiveValue
                // is called even with a null result.
                if ((requestCode & 4) > 0 && mUploadMessage != null) {
                    if (resultCode != RESULT_OK) {
                        mUploadMessage = null;
                        webView.clearUploadMessage();
                    } else {
                        Uri result = null;
                        if ((requestCode & 1) > 0) {
                            try {
                                result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
                            } catch (Exception e) {
                            }
                        } else if ((requestCode & 2) > 0) {
                            File cameraFile = new File(BridgeWebChromeClient.CAMERA_TEMP_DIR);
                            if (cameraFile.exists()) {
                                result = Uri.fromFile(new File(cameraFile, "H5_temp_camera.jpg"));
                            } else {
                                result = null;
                            }
                        }
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                }
            }
        }

    }

    @Override
    protected void initData() {
        // The presenter has to exist here before the pushUser handler can use it. topName and
        // baseName are taken once and never refreshed.
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
        topName =  getTopActivity(this);
        baseName = getBaseActivity(this);

    }

    /**
     * Returns the class name of the top activity of the first task that getRunningTasks(1)
     * returns, or "" when the list is null.
     */
    public String getTopActivity(Context context) {
        // 获取Activity管理者
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在开启的Activity任务栈
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null) {
            return runningTasks.get(0).topActivity.getClassName();
        } else {
            return "";
        }
    }

    /**
     * Same lookup as getTopActivity, but returns the class name of the bottom activity of that
     * task.
     */
    public String getBaseActivity(Context context) {
        // 获取Activity管理者
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在开启的Activity任务栈
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        if (runningTasks != null) {
            return runningTasks.get(0).baseActivity.getClassName();
        } else {
            return "";
        }
    }

    @Override
    protected void initReloadView() {
        if (mErrorView != null) {
            ((TextView) mErrorView.findViewById(R.id.reload)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    mDataLoadProgress.setProgress(0);
                    hideErrorView();
                    loadUrl();
                }
            });
        }
    }

    /**
     * Loads mUrl. setUrl may have changed it from the launch URL to a login target or the loan
     * manager page.
     */
    public void loadUrl() {
        if (webView != null) {
            webView.loadUrl(mUrl);
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void showErrorPage() {
        showErrorView();
    }

    @Override
    public void hideErrorView() {
        // removeView is given the stored error view directly; whether it is null is not checked
        // here.
        if (mContainer != null) {
            mContainer.removeView(mErrorView);
        }
    }

    @Override
    public void initErrorView() {
        // Inflated with mContainer as parent for layout params but not attached (false), so
        // showErrorView adds it itself. A tap anywhere on it reloads.
        mErrorView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_new_car_err, mContainer, false);
        if (mErrorView != null) {
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    loadUrl();
                }
            });
        }
    }


    @Override
    public void showErrorView() {
        if (mErrorView == null) {
            initErrorView();
        }
        initReloadView();
        if (mErrorView != null) {
            // The view is detached from any current parent first, because a view with a parent
            // cannot be added to another ViewGroup.
            ViewGroup parent = (ViewGroup) mErrorView.getParent();
            if (parent != null) {
                parent.removeView(mErrorView);
            }
            if (mContainer != null) {
                mContainer.addView(mErrorView);
            }
        }
    }

    /**
     * Only changes the stored URL. Nothing loads until loadUrl is called.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        // Besides a null view and empty text, the literal text "null" is skipped, as is everything
        // while mIsWebName is false.
        if (mTitleView != null && !StrUtil.isEmpty(title) && !"null".equals(title)&&mIsWebName) {
            mTitleView.setText(title);
        }
    }


    @Override
    public void getTokenState(boolean state) {
        if (state) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOwnerLoanLoginForwardUrl = AppUtil.H5UrlWithUserIdAndToken(mOwnerLoanLoginForwardUrl).toString();
                    webView.loadUrl(mOwnerLoanLoginForwardUrl);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is paused and resumed along with the activity; webView is not null-checked
        // in these two methods.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseResponseEvent baseResponseEvent = new BaseResponseEvent();
        // After the close event, the shared handler registry is cleared and the background token
        // job with the tag "token_request_tag" is cancelled, so no late getTokenState reaches this
        // screen.
        c.a().b("event_webview_close", baseResponseEvent);
        c.a().d(this);
        BridgeHanlderManger.getInstance().clearBridgeHandler();
        JobQueueUtil.cancelJobInBackground("token_request_tag");
        if (webView != null) {
            // The web view and PDF viewer are released and set to null, so later null checks in
            // this class skip them.
            webView.destroy();
            webView = null;
        }
        if (pdfView != null) {
            pdfView.stop();
            pdfView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the back button, the key ignores mIsCanBack and checks the MainActivity case
        // before web history. Keys other than back return false.
        boolean bool = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Utils.isStringNull(topName) && !Utils.isStringNull(baseName) && "true".equals(mUmeng) && topName.equals(baseName)) {
                MainActivity.openActivity(WebViewActivity.this);
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if(!isFinishing()&&mIsActionLogin){
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK,intent);
                    }
                    finish();
                }
            }
        } else {
            bool = false;
        }

        return bool;
    }

    @Override
    public void onProgressChanged(int progress) {
        // Values of 80 and below are shown, and anything above resets the bar to 0. For example,
        // 50 shows half a bar, while 85 empties it.
        if (mDataLoadProgress != null) {
            mDataLoadProgress.setProgress(progress);
            if (progress > 80) {
                mDataLoadProgress.setProgress(0);
            }
        }
        // Close button visibility is refreshed on every progress tick, so it follows history as
        // pages load.
        if (webView != null) {
            if (mIsCanBack && webView.canGoBack()) {
                mCloseView.setVisibility(View.VISIBLE);
            } else {
                mCloseView.setVisibility(View.GONE);
            }
        }
    }

    private void openLoanManagerListActivity() {
        // The query is "LoanUserID=<decoded id>&AccessToken=<token>&CityId=<city>" when a user id
        // and a token that is neither empty nor a single space exist, and just "CityId=<city>"
        // otherwise.
        HomeDynamic loanManagerHomeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(203);
        String reUrl = "";
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            String id = AESUtil.decode(UserModel.getInstance().getUserId());
            reUrl = "LoanUserID=" + id + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        reUrl += TextUtils.isEmpty(reUrl) ? "CityId=" + CityListModel.getInstance().getMyCityId() : "&CityId=" + CityListModel.getInstance().getMyCityId();
        if (!UserModel.getInstance().isExistUserId()) {
            addPushuserBridgeHanlder();
        }
        // These handlers go into the shared manager after initView has already copied its map into
        // the web view.
        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(this);
        BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(this);
        if (null != loanManagerHomeDynamic && !TextUtils.isEmpty(loanManagerHomeDynamic.getLikeUrl())) {
            // The URL stored for HomeDynamic id 203 is used when present, and the built-in address
            // otherwise; addString joins the query either way.
            setUrl(addString(loanManagerHomeDynamic.getLikeUrl()) + reUrl);
            loadUrl();
        } else {
            setUrl(addString("https://i.m.lender.example/Jump?ReturnUrl=http%3a%2f%2fi.m.lender.example%2fMyOrder%2fIndex%3fHidetype%3d7") + reUrl);
            loadUrl();
        }
    }
    @i(a = "event_webview_page_started_tag", b = ThreadMode.MainThread)
    public void onWebViewPageStarted(BaseResponseEvent baseResponseEvent) {
        // On each page start the share icon is hidden unless the held share has page id 103, so a
        // share set by one page does not carry over to the next.
        if(share!=null&&share.getPageId()!=103&&rightImg.getVisibility()==View.VISIBLE){
            rightImg.setVisibility(View.GONE);
        }
    }
}
