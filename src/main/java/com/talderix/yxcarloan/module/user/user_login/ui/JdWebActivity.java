/*
 * Runs the JD sign-in inside a WebView. initData loads the authorize page with this app's key, the
 * redirect address and a state taken at creation, and the WebViewClient hands every navigation to
 * onRedirect. A redirect that carries a code and the same state makes JdPresenter trade the code.
 * The presenter then calls closeJdWebActivity, which reads the account from JdInfoModel and
 * returns it as the result. initData needs webView already set by initView and state already set
 * by onCreateBundle.
 */
package com.talderix.yxcarloan.module.user.user_login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.deps.DaggerJdWebDeps;
import com.talderix.yxcarloan.module.user.user_login.model.JdInfoModel;
import com.talderix.yxcarloan.module.user.user_login.presenter.JdPresenter;
import com.talderix.yxcarloan.view.TitleView;

import javax.inject.Inject;

/**
 * 京东登录页: shows JD's login page; when it redirects back with a code, the code is traded for the
 * JD account, which goes back to the caller as "uid" with result code RESULT_JD_LOGIN.
 */
public class JdWebActivity extends BaseAppCompatActivity implements JdContract.View {

    /**
     * The login screens read the answer under this request code and this result code.
     */
    public static final int REQUEST_JD_LOGIN = 1;
    public static final int RESULT_JD_LOGIN = 2;

    /**
     * This app's entry at JD's open platform, and the address JD sends the code back to.
     */
    static final String JD_APP_KEY = "yxcarloan";
    /**
     * This is sent together with the key and the redirect address in the token call that
     * onRedirect makes.
     */
    static final String JD_APP_SECRET = "yxcarloan-jd-secret";
    static final String JD_REDIRECT_URI = "yxcarloan://jd_login";

    private WebView webView;

    @Inject
    JdPresenter jdPresenter;

    /**
     * Sent with the login page and checked when it comes back.
     */
    private String state;

    public static void openActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, JdWebActivity.class), REQUEST_JD_LOGIN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jd_web;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        // This holds the milliseconds at creation, and onRedirect only trades a code whose state
        // equals this value.
        state = String.valueOf(System.currentTimeMillis());
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.jd_login));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every address the page navigates to passes through onRedirect; when it returns true, the
        // WebView does not load that address.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onRedirect(url);
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is injected and attached before the page loads, so it is ready when a
        // redirect arrives.
        DaggerJdWebDeps.create().inject(this);
        jdPresenter.attachView(this);
        // Uri.encode escapes the ':' and '/' characters of the redirect address, so it stays a
        // single query value.
        webView.loadUrl(Server.API + "oauth/authorize?response_type=code&client_id=" + JD_APP_KEY
                + "&redirect_uri=" + Uri.encode(JD_REDIRECT_URI) + "&state=" + state);
    }

    /**
     * Takes the page's redirect to JD_REDIRECT_URI: its code is traded for the JD account. Other
     * addresses load in the page as usual.
     */
    boolean onRedirect(String url) {
        // For example, a null address or one that does not start with JD_REDIRECT_URI returns
        // false, and the WebView loads it as usual.
        if (url == null || !url.startsWith(JD_REDIRECT_URI)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String code = uri.getQueryParameter("code");
        // A missing or empty code, or a state that differs from this activity's, sends nothing.
        // The address is still kept from loading, because the method returns true.
        if (!TextUtils.isEmpty(code) && state.equals(uri.getQueryParameter("state"))) {
            jdPresenter.login("authorization_code", JD_APP_KEY, JD_REDIRECT_URI, code, state, JD_APP_SECRET);
        }
        return true;
    }

    @Override
    public void closeJdWebActivity() {
        Intent data = new Intent();
        // This relies on the presenter having stored the token answer in JdInfoModel before it
        // calls this view method.
        data.putExtra("uid", JdInfoModel.getInstance().getJdDefaultInfo().getUid());
        setResult(RESULT_JD_LOGIN, data);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The presenter's request is cancelled first, then the WebView is freed, and only then
        // does the base class tear down.
        jdPresenter.cancel();
        webView.destroy();
        super.onDestroy();
    }
}
