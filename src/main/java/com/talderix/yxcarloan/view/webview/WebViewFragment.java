/*
 * Hosts a CommonWebView inside a title bar, a progress bar and a frame that can show an error
 * overlay. The fragment registers itself as the web view's listener for progress, load errors,
 * new-page requests and file uploads. It holds the page's file-chooser callbacks until
 * onActivityResult passes back a picked file or camera photo. After login it reloads mUrl with
 * user id and token added, or starts a TokenJob when no token is stored. After logout it strips
 * that part of the URL again. setUrl, setTitle and setIsOpenNewPage take effect at view creation
 * only if called before onCreateView, and onDestroyView tears the web view down.
 */
package com.talderix.yxcarloan.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.baseframework.JobQueueUtil;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AppUtil;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.UrlUtils;
import com.talderix.yxcarloan.view.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.c;

public class WebViewFragment extends Fragment implements BridgeWebChromeClient.UploadMessageListener,
        CommonWebView.ErrorDisplayListener, CommonWebView.OpenNewPageListener,
        CommonWebView.ProgressListener, TokenResponseCallBack {
    /**
     * Null before onCreateView and after onDestroyView, so most callers check it before use.
     */
    private CommonWebView mCommonWebView;
    private ProgressBar mDataLoadProgress;
    private LinearLayout mContainerView;
    private FrameLayout mWebViewContainerView;
    /**
     * Inflated lazily by showErrorView and added to or removed from mWebViewContainerView as an
     * overlay on the page.
     */
    private View mErrorView = null;
    /**
     * The page address, rewritten in place by loginUpdate, getTokenState and loginOutUpdate.
     */
    private String mUrl;
    private String mTitle;
    private TitleView mTitleView;
    /**
     * Read only in onCreateView, where it decides whether this fragment receives openNewPage
     * calls.
     */
    private boolean mIsOpenNewPage = false;
    /**
     * Pending file-chooser callbacks: the single-Uri one is used below Lollipop, the Uri[] one
     * from Lollipop on. Each is kept until onActivityResult completes it.
     */
    private ValueCallback<Uri> mUploadMessage = null;
    private ValueCallback<Uri[]> mUploadMessages = null;

    private void addCallBackHomeBridgeHanlder() {
        // Registered on the shared manager rather than on this web view. A page calling
        // backCZDHome starts MainActivity, but only while the fragment is attached and getContext
        // is non-null.
        BridgeHanlderManger.getInstance().addBridgeHandler("backCZDHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (getContext() != null) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    // 初始化标题
    private void initTitleView() {
        // Looked up once and cached until onDestroyView clears it.
        if (mTitleView == null) {
            mTitleView = (TitleView) mContainerView.findViewById(R.id.title_view);
        }
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        if (!StrUtil.isEmpty(mTitle)) {
            mTitleView.setCenterTitleText(mTitle);
        }
    }

    public void clearCookies() {
        if (mCommonWebView != null)
            mCommonWebView.clearCookies();
    }

    @Override
    public void getTokenState(final boolean isSucc) {
        // Web views must be driven from the UI thread, so the result is posted there. A failed
        // request leaves the page as it is.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSucc) {
                    if (!TextUtils.isEmpty(mUrl)) {
                        // Adds user id and token to the current address, then reloads from the
                        // reset state.
                        mUrl = AppUtil.H5UrlWithUserIdAndToken(mUrl).toString();
                        mCommonWebView.resetUrlState();
                        mCommonWebView.loadUrl(mUrl);
                    }
                }
            }
        });
    }

    @Override
    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    @Override
    public ValueCallback<Uri[]> getUploadMessages() {
        return mUploadMessages;
    }

    public void hideErrorView() {
        if (mWebViewContainerView != null)
            mWebViewContainerView.removeView(mErrorView);
    }

    public void initErrorView() {
        // mContainerView is passed only for layout params; with false the view is not attached
        // here, and showErrorView adds it.
        mErrorView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_new_car_err, mContainerView, false);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (StrUtil.isEmpty(mUrl)) {
                    // With no address there is nothing to load, so the click goes to c.a().b with
                    // the event_reload_web_fragment name instead.
                    c.a().b("event_reload_web_fragment", new BaseResponseEvent());
                } else {
                    loadUrl();
                }
            }
        });
    }

    protected void initReloadView() {
        if (mErrorView != null)
            ((TextView) mErrorView.findViewById(R.id.reload)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    hideErrorView();
                    reload();
                }
            });
    }

    public void loadJavaScript(String serverUrl) {
        mCommonWebView.loadUrl(serverUrl);
    }

    public void loadUrl() {
        if (mCommonWebView != null && !TextUtils.isEmpty(mUrl)) {
            mCommonWebView.loadUrl(mUrl);
        }
    }

    public void loginOutUpdate() {
        if (!TextUtils.isEmpty(mUrl)) {
            //uid字符串的位置
            int uidPos = mUrl.indexOf("LoanUserID");
            if (uidPos != -1) {
                //去除uid和之后的字符串
                mUrl = mUrl.substring(0, uidPos - 1);
                if (mCommonWebView != null) {
                    mCommonWebView.resetUrlState();
                    mCommonWebView.loadUrl(mUrl);
                }
            }
        }
    }

    /**
     * 显示H5页面时，登录完成后刷新页面获取参数的方法,获取不到token，就在更新url地址中重新获取token
     */
    public void loginUpdate() {
        String tokenStr = TokenModel.getInstance().getTokenString();
        // With no stored token, a TokenJob is started with this fragment as its callback. With a
        // token but no user id, nothing happens.
        if (StrUtil.isEmpty(tokenStr)) {
            JobQueueUtil.startJobInBackground(new TokenJob(this));
        } else if (UserModel.getInstance().isExistUserId()) {
            if (mCommonWebView != null) {
                mUrl = AppUtil.H5UrlWithUserIdAndToken(mUrl).toString();
                mCommonWebView.resetUrlState();
                mCommonWebView.loadUrl(mUrl);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // requestCode is read as bit flags. Bit 3 selects the Lollipop path and bit 2 the older
        // one. Within either path, bit 0 means a picked file and bit 1 a camera shot. Example: 9
        // (8|1) on Lollipop takes the picked file from the intent's data string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ((requestCode & (1 << 3)) > 0) { // 5.0的处理逻辑
                if (mUploadMessages != null) {
                    if (resultCode != Activity.RESULT_OK) {
                        mUploadMessage = null;
                        mCommonWebView.clearUploadMessage();
                    } else {
                        Uri[] uri = null;
                        if ((requestCode & (1 << 0)) > 0) { // 選圖
                            try {
                                // A null intent throws here; the exception is swallowed, so uri
                                // stays null.
                                uri = new Uri[]{Uri.parse(intent.getDataString())};
                            } catch (Exception e) {
                            }
                        } else if ((requestCode & (1 << 1)) > 0) { // 拍照
                            // The camera writes to a fixed file name in CAMERA_TEMP_DIR, which is
                            // used only if that directory exists.
                            File file = new File(BridgeWebChromeClient.CAMERA_TEMP_DIR);
                            if (file.exists()) {
                                uri = new Uri[]{Uri.fromFile(new File(file, "H5_temp_camera.jpg"))};
                            }
                        }

                        // The callback gets a value, null when neither source bit is set, and is
                        // then cleared so the next chooser can store a new one.
                        mUploadMessages.onReceiveValue(uri);
                        mUploadMessages = null;
                    }
                }
            }
        } else { // 5.0以下的处理逻辑
            if ((requestCode & (1 << 2)) > 0) {
                if (mUploadMessage != null) {
                    if (resultCode != Activity.RESULT_OK) {
                        mUploadMessage = null;
                        mCommonWebView.clearUploadMessage();
                    } else {
                        Uri uri = null;
                        if ((requestCode & (1 << 0)) > 0) {
                            try {
                                uri = null;
                                if (intent != null) {
                                    if (resultCode == Activity.RESULT_OK) {
                                        uri = intent.getData();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else if ((requestCode & (1 << 1)) > 0) {
                            //拍照
                            File file = new File(BridgeWebChromeClient.CAMERA_TEMP_DIR);
                            if (file.exists()) {
                                uri = Uri.fromFile(new File(file, "H5_temp_camera.jpg"));
                            }
                        }
                        // As on the Lollipop path, the callback is completed once and then
                        // released.
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view is looked up only while its field is null, and onDestroyView clears the
        // fields so a recreated view is inflated anew.
        if (mContainerView == null) {
            mContainerView = (LinearLayout) inflater.inflate(R.layout.fragment_webview, container, false);
        }
        if (mWebViewContainerView == null) {
            mWebViewContainerView = (FrameLayout) mContainerView.findViewById(R.id.webview_framelayout);
        }
        if (mDataLoadProgress == null) {
            mDataLoadProgress = (ProgressBar) mContainerView.findViewById(R.id.data_load_progress);
        }

        if (mCommonWebView == null) {
            mCommonWebView = (CommonWebView) mContainerView.findViewById(R.id.webView);
        }

        initTitleView();

        // Wiring needs the web view found above. New-page requests are routed here only when
        // mIsOpenNewPage was set.
        if (mCommonWebView != null) {
            mCommonWebView.setProgressListener(this);
            mCommonWebView.setErrorDisplayListner(this);
            mCommonWebView.setOpenNewPageListener(mIsOpenNewPage? this : null, mIsOpenNewPage);
            mCommonWebView.setUploadMessageListener(this);
            mCommonWebView.setParentActivity(getActivity());
            // The page reaches the handlers the manager holds for the tabs, and backCZDHome.
            addCallBackHomeBridgeHanlder();
            // Every handler the manager holds for this activity, including backCZDHome, becomes
            // callable from the page.
            for (Map.Entry<String, BridgeHandler> entry : BridgeHanlderManger.getInstance().getBridgeHanlderMap(getActivity()).entrySet()) {
                mCommonWebView.registerHandler(entry.getKey(), entry.getValue());
            }
        }

        // Starts the first load as soon as the view exists, if setUrl was called before.
        if (!StrUtil.isEmpty(mUrl)) {
            mCommonWebView.loadUrl(mUrl);
        }

        return mContainerView;
    }

    @Override
    public void onDestroyView() {
        // Jobs under token_request_tag are cancelled before the view goes away.
        JobQueueUtil.cancelJobInBackground("token_request_tag");
        //在调用父类方法前先销毁WebView
        if (mCommonWebView != null) {
            // The web view is destroyed before super.onDestroyView. Nulling the view fields makes
            // the next onCreateView inflate fresh views instead of reusing detached ones.
            mCommonWebView.destroy();
            mCommonWebView = null;
        }
        mContainerView = null;
        mWebViewContainerView = null;
        mDataLoadProgress = null;
        mTitleView = null;
        mErrorView = null;
        super.onDestroyView();
    }

    //处理返回键返回上一页面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fragments get no key events of their own, so the host must forward them. It returns true
        // only when the web view had history to go back through, which leaves the host free to
        // close otherwise.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCommonWebView != null && mCommonWebView.canGoBack()) {
            mCommonWebView.goBack();
            return true;
        }
        else {
            return false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mCommonWebView.onPause();
        // Paired with onPageStart in onResume, so the analytics page time spans the visible period
        // under mTitle.
        MobclickAgent.onPageEnd(mTitle);
    }

    @Override
    public void onProgressChanged(int progress) {
        if (mDataLoadProgress != null) {
            mDataLoadProgress.setVisibility(View.VISIBLE);
            mDataLoadProgress.setProgress(progress);
            // Example: at 50 the bar shows 50. Above 80, e.g. 85, it is hidden, so the bar
            // disappears before the page reports 100.
            if (progress > 80) {
                mDataLoadProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mCommonWebView.onResume();
        MobclickAgent.onPageStart(mTitle);
    }


    @Override
    public void openNewPage(String url) {
        // The backCZDHome and loan-manager handlers are put on the shared manager before
        // WebViewActivity opens the URL, with appendHidetype applied and an empty title.
        addCallBackHomeBridgeHanlder();
        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getActivity());
        WebViewActivity.openWebView(getActivity(), "", UrlUtils.appendHidetype(url), true, true);
    }

    public void reload() {
        if (mCommonWebView != null) {
            mCommonWebView.reload();
        }
    }

    /**
     * 重置url状态
     */
    public void resetUrlState() {
        if (mCommonWebView != null) {
            mCommonWebView.resetUrlState();
        }
    }


    /**
     * Has to be called before onCreateView, the only place the flag is read.
     */
    public void setIsOpenNewPage(boolean isNewPage) {
        mIsOpenNewPage = isNewPage;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setUploadMessage(ValueCallback<Uri> uploadMessage,String acceptType) {
        // acceptType is not used; only the callback is stored, for onActivityResult.
        mUploadMessage = uploadMessage;
    }

    @Override
    public void setUploadMessages(ValueCallback<Uri[]> uploadMessages,String acceptType) {
        mUploadMessages = uploadMessages;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void showErrorPage() {
        showErrorView();
    }

    public void showErrorView() {
        if (mErrorView == null) {
            initErrorView();
        }
        // isShown is false whenever the overlay is not visible, including when it is already a
        // child of a hidden parent. The loop therefore checks membership first, because addView on
        // a view that already has a parent throws IllegalStateException.
        if ((mErrorView != null) && (mErrorView.isShown() == false)) {
            initReloadView();
            boolean bool = false;
            for (int i = 0; i < mWebViewContainerView.getChildCount(); i++) {
                if (mWebViewContainerView.getChildAt(i) == mErrorView) {
                    bool = true;
                    break;
                }
            }
            if (bool == false) {
                mWebViewContainerView.addView(mErrorView);
            }
        }
    }
}
