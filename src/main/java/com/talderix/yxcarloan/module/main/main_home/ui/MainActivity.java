/*
 * Runs the app's main screen, a bottom bar with four tabs: a native home fragment, two
 * WebViewFragments and a user fragment. The two web tabs build their URLs from the app-wide
 * H5ConfigInfo, usually with a CityId parameter appended. initView builds the tabs and a listener
 * that records the visible tab in showType. initData attaches the presenters, starts location or
 * asks for the permission, shows the protocol dialog and checks the app version. Back keys,
 * reloads, activity results and the annotated BaseResponseEvent methods all consult showType to
 * route work to the visible tab. City, login, logout and config-loaded callbacks rebuild the web
 * tabs' URLs or refresh the fragments.
 */
package com.talderix.yxcarloan.module.main.main_home.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.FixLeak;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity;
import com.talderix.yxcarloan.budgetfiltercar.bean.BudgetFilterDataReqBean;
import com.talderix.yxcarloan.car.search_and_user_choose.ui.QuotationCarBrandActivity;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.city.ui.CityActivity;
import com.talderix.yxcarloan.common.manager.FloatDraggerManager;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.contract.MainContract;
import com.talderix.yxcarloan.module.main.main_home.presenter.InfoSwitcherPresenter;
import com.talderix.yxcarloan.module.main.main_home.presenter.MainPresenter;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.main.main_splash.presenter.ConfigInfoPresenter;
import com.talderix.yxcarloan.module.main.main_splash.ui.SplashActivity;
import com.talderix.yxcarloan.module.new_car.home.callback.H5ConfigInfoCallback;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.used_car_loan.home.ui.SecondHandCarFragment;
import com.talderix.yxcarloan.module.user.user_browsing_history.BrowsingHistoryActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.MyCreditCheckingActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui.RealNameAuthActivity;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.module.user.user_setup.contract.AppVersionContract;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.monitor.MonitorConfigActivity;
import com.talderix.yxcarloan.repayment.ui.RepaymentActivity;
import com.talderix.yxcarloan.search.activity.SearchActivity;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.home.homeFragment;
import com.talderix.yxcarloan.ui.me.UserFragment2;
import com.talderix.yxcarloan.utils.AppUtil;
import com.talderix.yxcarloan.utils.EasyLocationUtil;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.utils.PushUserUtil;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.BottomBar;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.talderix.yxcarloan.view.webview.WebViewFragment;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * Implements several view contracts so that the main, push-user, login and app-version presenters
 * can call back into this activity, and implements the location listener used by EasyLocationUtil.
 */
public class MainActivity extends BaseAppCompatActivity implements MainContract.View, H5ConfigInfoCallback, UserLoginPasswordContract.View, AppVersionContract.View, EasyLocationUtil.OnEasyLocationListener {

    /**
     * Passed to AndPermission2 as the request code in permissions() and matched again in
     * onRequestPermissionsResult, so both uses must keep the same value.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    /**
     * Guards onAppLogout against running its logout handling twice. It is set to true on entry and
     * cleared before the dialog is shown.
     */
    boolean isShowErrorDialog;
    public PopupWindow popupWindow;
    @Bind(R.id.main_layout)
    LinearLayout mainLayout;
    /**
     * Non-null once the protocol dialog has been created. initData and onResume skip the version
     * request while it exists, and the dialog's dismiss listener makes that request instead.
     */
    Dialog protocolDialog;
    private MainPresenter presenter;
    /**
     * Time of the last unhandled back press, in milliseconds. A second press within 2000 ms of it
     * exits the app.
     */
    private long mkeyTime;
    private homeFragment mNewCarFragment;
    private WebViewFragment mCarInsuranceFragment;
    private WebViewFragment mOwnerLoanFragment;
    private SecondHandCarFragment mUsedCarFragment;
    private UserFragment2 mMyFragment;
    private BottomBar mBottomBar;
    /**
     * Holds one of the SHOW_* constants. The bottom-bar listener sets it, and onKeyDown,
     * onErrorReload, onActivityResult and the event methods read it.
     */
    private int showType = SHOW_HOME_FRAGMENT; // 显示的是哪个模块
    /**
     * Set to true when initData has already refreshed the home fragment because a city was stored.
     * The location callbacks check it so they do not refresh the home fragment a second time.
     */
    private boolean getInfoBoolean = false;
    private PushUserPresenter pushPresenter;
    private EasyLocationUtil mLoc;
    /**
     * City name from the last successful location fix. updateMyCityTip formats it into its dialog
     * text.
     */
    private String city;
    private AppVersionPresenter appPresenter;
    private Dialog updateDialog;
    /**
     * Set through showDialog by the version presenter. onResume uses it together with
     * progressDialog to decide whether to request the version again.
     */
    private boolean isShowDialog = false;
    private ProgressDialog progressDialog;

    //footer 按钮切换
    public static final String ISOPENCONFIG = "isOpenConfig";
    public static final int SHOW_HOME_FRAGMENT = 1000;  //新车分期
    public static final int SHOW_GRAB_FRAGMENT = 1001;
    public static final int SHOW_MY_FRAGMENT = 1002;  //我的
    public static final int SHOW_CAR_INSURANCE_FRAGMENT = 1003;//车保险
    public static final int SHOW_OWNER_LOAN_FRAGMENT = 1004; //开走吧


    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void openConfigUI(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(ISOPENCONFIG, true);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    /**
     * Opens the monitor float view only when the static flag on SplashActivity is set.
     */
    @Override
    protected void onCreateStart() {
        if (SplashActivity.mIsOpenConfig)
            MonitorConfigActivity.openMonitorFloatView(this);
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        c.a().a(this);

    }

    @Override
    protected void initView() {
        // 底部菜单栏
        mBottomBar = (BottomBar) findViewById(R.id.bottom_bar);
        // Creates all four tab fragments at once. The two web tabs take whatever config is loaded
        // at this moment, so their URL may stay unset until onGetH5UrlConfigSucc or
        // onCityChangeCompleted fills it in.
        mNewCarFragment = new homeFragment();
        mCarInsuranceFragment = getTabQicheFenQi();
        mOwnerLoanFragment = getKaiZouBa();
        mMyFragment = new UserFragment2();

        //新车分期、汽车保险、开走吧、我的
        mBottomBar.setContainer(R.id.fl_container)
                .setTitleBeforeAndAfterColor("#B8C1C7", "#F84F54")
                .addItem(mNewCarFragment, "新车分期", R.mipmap.main_bottom_tab_1_no_select, R.mipmap.main_bottom_tab_1_select)
                .addItem(mCarInsuranceFragment, "汽车保险", R.mipmap.main_bottom_tab_2_no_select, R.mipmap.main_bottom_tab_2_select)
                .addItem(mOwnerLoanFragment, "开走吧", R.mipmap.main_bottom_tab_3_no_select, R.mipmap.main_bottom_tab_3_select)
                .addItem(mMyFragment, "我的", R.mipmap.main_bottom_tab_4_no_select, R.mipmap.main_bottom_tab_4_select)
                .build();
        mBottomBar.setOnCheckedChangeListener(new BottomBar.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position, Fragment fragment) {
                // Each case logs a click event and records the tab in showType. For the two web
                // tabs, an empty config domain means no config has been loaded yet, so a config
                // request is started and its result arrives in onGetH5UrlConfigSucc.
                switch (position) {
                    case 0:
                        a_2.a("tab_home_click_event");
                        MobclickAgent.onEvent(MainActivity.this, "tab_home_click_event");
                        a_2.a("tab_home_click_event");
                        showType = SHOW_HOME_FRAGMENT;

                        break;
                    case 1:
                        a_2.a("tab_baoxian_click_event");
                        MobclickAgent.onEvent(MainActivity.this, "tab_baoxian_click_event");
                        a_2.a("tab_baoxian_click_event");
                        showType = SHOW_CAR_INSURANCE_FRAGMENT;
                        if (!existFagmentH5Url()) {
                            startConfigInfoRequest();
                        }
                        break;
                    case 2:
                        a_2.a("tab_chezhudai_click_event");
                        MobclickAgent.onEvent(MainActivity.this, "tab_chezhudai_click_event");
                        a_2.a("tab_chezhudai_click_event");
                        showType = SHOW_OWNER_LOAN_FRAGMENT;
                        if (!existFagmentH5Url()) {
                            startConfigInfoRequest();
                        }
                        break;
                    case 3:
                        a_2.a("tab_myself_click_event");
                        MobclickAgent.onEvent(MainActivity.this, "tab_myself_click_event");
                        a_2.a("tab_myself_click_event");
                        showType = SHOW_MY_FRAGMENT;
                }
            }
        });
    }

    /**
     * 判断 h5url 是获取h5信息是否存在
     *
     * @return
     */
    public boolean existFagmentH5Url() {
        // Treats an empty domain in the app's H5ConfigInfo as "config not loaded". The config
        // object itself is dereferenced without a null check, so a config instance must exist.
        H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
        String davguoReUrl = h5ConfigInfo.getDomain();
        if (StrUtil.isEmpty(davguoReUrl))
            return false;
        return true;
    }

    @Override
    protected void initData() {
        presenter = new MainPresenter();
        // Attaches both presenters before anything below uses them; the permission and location
        // callbacks reach presenter.isMyCityNull.
        presenter.attachView(this);
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
        // With no stored city, getInfoBoolean stays false, so the location callbacks later decide
        // between opening the city picker and refreshing the home tab. With a stored city, the
        // home tab is refreshed immediately, but only when it is the visible tab.
        if (presenter.isMyCityNull()) {
            getInfoBoolean = false;
        } else if (showType == SHOW_HOME_FRAGMENT && mNewCarFragment != null) {
            getInfoBoolean = true;
            mNewCarFragment.update();
        }

        new InfoSwitcherPresenter().start(null);

        // With the permission already granted, location starts right away and reports to
        // onLocationSuccess or onLocationFailed. Otherwise a request dialog is shown, and its
        // button goes through permissions().
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mLoc = EasyLocationUtil.getInstance(getApplicationContext());
            mLoc.setOnThirdPartyLocationListener(this);
            mLoc.start();
        } else {
            showRequestLocationDialog(null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    permissions();
                }
            });
        }

        showRequestNoticeDialog(null, null);
        //用户协议
        if (PreferenceUtil.getInstance().getBooleanPreference("main_show_user_secret_protocol_2.7.0", true)) {
            showSecretProtocolDialog();
        }

        appPresenter = new AppVersionPresenter();
        appPresenter.attachView(this);
        // The version check waits while the protocol dialog exists, so that the update dialog does
        // not open on top of it.
        if (protocolDialog == null)
            appPresenter.getAppVersion(Utils.getAppVersionName(YXCarLoanApp.getAppContext()));

    }

    private void permissions() {
        // Requests coarse location under request code 18. A granted permission starts location
        // with this activity as the listener. The rationale branch falls back to the city picker
        // when no city is stored, and otherwise refreshes the home tab if initData has not already
        // done so.
        AndPermission2.with(this).requestCode(REQUEST_CODE_ASK_PERMISSIONS).callback(new PermissionCallBack() {
            @Override
            public void hasPermission() {
                mLoc = EasyLocationUtil.getInstance(getApplicationContext());
                mLoc.setOnThirdPartyLocationListener(MainActivity.this);
                mLoc.start();
            }

            @Override
            public boolean isHaveCallBack() {
                return false;
            }

            @Override
            public void shouldShowRequestPermissionRationale() {
                if (presenter.isMyCityNull()) {
                    openCity();
                } else if (showType == SHOW_HOME_FRAGMENT && mNewCarFragment != null && !getInfoBoolean) {
                    mNewCarFragment.update();
                }

            }
        }).checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION).requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog != null) {
            // Requests the version again only when all of these hold: a progress dialog has been
            // created by getProgressDialog, the presenter has reported showDialog(true), the
            // progress dialog is no longer showing, and no protocol dialog exists.
            if (isShowDialog && !progressDialog.isShowing() && protocolDialog == null)
                appPresenter.getAppVersion(Utils.getAppVersionName(YXCarLoanApp.getAppContext()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 打开搜索页面
     */
    public void openSearch() {
        SearchActivity.openSearchActivity(this, 0);

    }

    /**
     * 打开个性化条件搜索页面
     */
    public void openBudgetFilterCondition() {
        // Builds a filter request for the given API path, with parameter keys "2" through "6" each
        // set to -1. It then opens the filter screen with the title "请选择" and source id "947".
        BudgetFilterDataReqBean budgetFilterCondition = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");

        HashMap<String, Integer> map = new HashMap<>();
        map.put("2", -1);
        map.put("3", -1);
        map.put("4", -1);
        map.put("5", -1);
        map.put("6", -1);
        budgetFilterCondition.setParsDict(map);

        BudgetFilterCarActivity.openActivitySourceId(MainActivity.this, budgetFilterCondition, "请选择", false, "947");
    }

    /**
     * 显式的打开预算筛车列表
     */
    public void openCarList() {
        // Logs the click to both analytics calls, then opens the budget filter list with car
        // series "1", order -1 and source id "947".
        a_2.a("home_carnival_car_click_event");
        MobclickAgent.onEvent(MainActivity.this, "home_carnival_car_click_event");
        BudgetFilterCarActivity.openActivitySourceId(MainActivity.this, "1", -1, true, "947");
    }

    /**
     * 打开筛车
     *
     * @param carSeries
     * @param orderby
     * @param sourceId
     */
    public void openBudgetFilterCarSourceId(String carSeries, int orderby, String sourceId) {
        BudgetFilterCarActivity.openActivitySourceId(MainActivity.this, carSeries, orderby, true, sourceId);

    }

    /**
     * 打开城市列表
     */
    public void openCity() {
        a_2.a("home_change_city_click_event");
        CityActivity.openActivity(this);
    }

    /**
     * 打开用户浏览记录页面
     */
    public void openBrowsingRecord() {
        BrowsingHistoryActivity.open(MainActivity.this);
    }


    /**
     * 回调：获取城市信息
     *
     * @param event 当前城市信息
     */
    @i(a = "event_main_activity_tag", b = ThreadMode.MainThread)
    public void onCityChangeCompleted(BaseResponseEvent event) {
        // Reads the current city from CityListModel on every call, whatever the event carries.
        if (mNewCarFragment != null) {
            mNewCarFragment.updateCityTitle(CityListModel.getInstance().getMyCity().getCityName());
        }
        if (mCarInsuranceFragment != null) {// 汽车保险
            // Rebuilds the insurance tab URL as the configured URL plus "&CityId=" and the city
            // id. Example: a stored id of 0 becomes 201, giving "<url>&CityId=201". The result is
            // wrapped with the user id and token, the URL state is reset and the page is reloaded.
            // Using "&" means the configured URL is expected to already contain a query string.
            H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
            if (h5ConfigInfo != null) {
                String curl = h5ConfigInfo.getCarInsuranceRediectUrl();
                int cityid = 0;
                // An empty configured URL leaves the tab's existing URL in place, and the tab is
                // not reloaded.
                if (!StrUtil.isEmpty(curl)) {
                    cityid = CityListModel.getInstance().getMyCityId();
                    if (cityid == 0) // 如果取不到城市信息，使用默认城市 201
                        cityid = 201;
                    curl = curl + "&CityId=" + cityid;
                    mCarInsuranceFragment.setUrl(AppUtil.H5UrlWithUserIdAndToken(curl).toString());
                    mCarInsuranceFragment.resetUrlState();
                    mCarInsuranceFragment.loadUrl();
                }
            }
        }
        if (mOwnerLoanFragment != null) {// 开走吧
            // Applies the same CityId rebuild to the owner-loan tab, using the rent URL in place
            // of the insurance URL.
            H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
            if (h5ConfigInfo != null) {
                String curl = h5ConfigInfo.getRentUrl();
                int cityid = 0;
                if (!StrUtil.isEmpty(curl)) {
                    cityid = CityListModel.getInstance().getMyCityId();
                    if (cityid == 0) { // 如果取不到城市信息，使用默认城市 201
                        cityid = 201;
                    }
                    curl = curl + "&CityId=" + cityid;
                    mOwnerLoanFragment.setUrl(AppUtil.H5UrlWithUserIdAndToken(curl).toString());
                    mOwnerLoanFragment.resetUrlState();
                    mOwnerLoanFragment.loadUrl();
                }

            }
        }
    }

    /**
     * 生命周期函数：关闭页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location and removes this activity as its listener, so no location callback
        // reaches the destroyed activity.
        if (mLoc != null) {
            mLoc.onStop();
            mLoc.removeOnThirdPartyLocationListener();
        }
        c.a().d(this);
        // Clears the bridge handlers that getKaiZouBa, openLoanManagerListActivity and
        // onWebViewClose registered with this activity.
        BridgeHanlderManger.getInstance().clearBridgeHandler();

        //清除mInputMethodManager
        FixLeak.fixInputMethod(this);
    }


    public String H5UrlInitBndk() {
        // Returns the config's init value as stored, possibly empty. Like existFagmentH5Url, it
        // needs a config instance to exist.
        H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
        String davguoReUrl = h5ConfigInfo.getInitBndk();
        return davguoReUrl;
    }

    public String H5UrlInitYwdUrl() {
        H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
        String davguoReUrl = h5ConfigInfo.getInitYwdUrl();
        return davguoReUrl;
    }

    public void openAuthentication() {
        RealNameAuthActivity.openActivity(this, 0);
    }

    @Override
    public void onGetH5UrlConfigSucc() { // H5url 信息获取结果返回，更新 fragment 的 url

        // Unlike onCityChangeCompleted, this path sets the raw configured URLs without a CityId
        // parameter. resetUrlState and loadUrl also run when a URL is empty, so a tab then reloads
        // whatever URL it already held.
        H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
        if (h5ConfigInfo != null && mNewCarFragment != null) {
            mNewCarFragment.updateInitBndk();
        }


        if (h5ConfigInfo != null && mCarInsuranceFragment != null) {// 汽车保险
            String curl = h5ConfigInfo.getCarInsuranceRediectUrl();
            if (!StrUtil.isEmpty(curl)) {
                mCarInsuranceFragment.setUrl(AppUtil.H5UrlWithUserIdAndToken(h5ConfigInfo.getCarInsuranceRediectUrl()).toString());
            }
            mCarInsuranceFragment.resetUrlState();
            mCarInsuranceFragment.loadUrl();
        }


        if (h5ConfigInfo != null && mOwnerLoanFragment != null) {//开走吧
            String rentUrl = h5ConfigInfo.getRentUrl();
            if (!StrUtil.isEmpty(rentUrl)) {
                mOwnerLoanFragment.setUrl(AppUtil.H5UrlWithUserIdAndToken(h5ConfigInfo.getRentUrl()).toString());
            }
            mOwnerLoanFragment.resetUrlState();
            mOwnerLoanFragment.loadUrl();
        }

        // The home tab is refreshed last, after both web tabs have been given their new URLs.
        if (mNewCarFragment != null) {
            mNewCarFragment.update();
        }
    }

    /* 汽车保险 */
    private WebViewFragment getTabQicheFenQi() {
        WebViewFragment result;
        result = new WebViewFragment();
        // The insurance tab's title comes from a string resource, and the tab opens links as new
        // pages.
        result.setTitle(YXCarLoanApp.getAppContext().getString(R.string.main_insurance));
        result.setIsOpenNewPage(true);
        H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
        // With no config loaded, or an empty insurance URL, the fragment is returned without a
        // URL.
        if (null != h5ConfigInfo) {
            String curl = h5ConfigInfo.getCarInsuranceRediectUrl();
            int cityid = 0;
            // 增加 cityid
            if (!StrUtil.isEmpty(curl)) {
                cityid = CityListModel.getInstance().getMyCityId();
                if (cityid == 0)
                    cityid = 201; // 如果取不到城市信息，使用默认城市 201
                curl = curl + "&CityId=" + cityid;
                result.setUrl(AppUtil.H5UrlWithUserIdAndToken(curl).toString());

            }
        }

        return result;
    }

    /* 开走吧 */
    private WebViewFragment getKaiZouBa() {
        WebViewFragment result = new WebViewFragment();
        result.setIsOpenNewPage(true);
        result.setTitle(YXCarLoanApp.getAppContext().getString(R.string.main_owner_loan));
        // 车贷
        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(this);
        H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo(); // 获取租车链接
        String url = "";
        int cityid = 0;
        if (h5ConfigInfo != null) {
            String rentUrl = h5ConfigInfo.getRentUrl();
            if (!StrUtil.isEmpty(rentUrl)) {
                cityid = CityListModel.getInstance().getMyCityId();// 增加 cityid
                if (cityid == 0) cityid = 201 ;// 如果取不到城市信息，使用默认城市 201
                // Builds the same "&CityId=" URL as the insurance tab, falling back to 201 when
                // the stored id is 0.
                url = h5ConfigInfo.getRentUrl() + "&CityId=" + cityid;
                result.setUrl(AppUtil.H5UrlWithUserIdAndToken(url).toString());
            }


        }

        return result;
    }


    /**
     * 打开车贷系列
     */
    private void openLoanManagerListActivity() {
        // Looks up the home-dynamic entry the model holds for 203. Its like-URL is used only when
        // the entry exists and the URL is non-empty; otherwise the fixed fallback URL below is
        // pushed.
        HomeDynamic resultBean = HomeDynamicModel.getInstance().getHomeDynamic(203);
        // Registers both bridge handlers before the page is opened.
        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(this);
        BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(this);
        if (resultBean != null && !TextUtils.isEmpty(resultBean.getLikeUrl())) {
            PushUserUtil.addPushUser(this, resultBean.getLikeUrl(), getString(R.string.user_center_chedai_order), false, true);
        } else {
            PushUserUtil.addPushUser(this,
                    "https://i.m.carfinance.example/Jump?ReturnUrl=http%3a%2f%2fi.m.carfinance.example%2fMyOrder%2fIndex%3fHidetype%3d7",
                    getString(R.string.user_center_chedai_order), false, true);
        }


    }

    public void openProductList(int orderby) {
        ProListActivity.openSourceIdActivity(this, orderby, "785");
    }

    public void openSourceIdProductList(int orderby, String sourceId) {
        ProListActivity.openSourceIdActivity(this, orderby, sourceId);
    }

    public void openSourceIdProductDetails(int SeriesID, int orderby, String sourceId) {
        NewCarProductDetailsActivity.openSourceIdActivity(this, SeriesID, orderby, sourceId);
    }

    public void openOfferLoan() {
        QuotationCarBrandActivity.openSourceIdActivity(this, "794"); // 报价
    }

    public void openChooseCar() {
        QuotationCarBrandActivity.openSourceIdActivity(this, "785"); // 选车
    }

    public void openWeb(String url, boolean isShowTitle) {
        WebViewActivity.openWebView(this, url, isShowTitle);
    }

    public void openWeb(String title, String url, boolean isShowTitle) {
        WebViewActivity.openWebView(this, title, url);
    }

    public void openWebIsCanBanck(String title, String url, boolean isShowTitle) {
        WebViewActivity.openWebView(this, title, url, isShowTitle);
    }

    public void openMyCreditChecking() {
        MyCreditCheckingActivity.openActivity(this);
    }

    public void openLoginActivity() {
        if (mNewCarFragment != null) {
            // Tells the home fragment that its data loading is complete before the login screen
            // opens.
            mNewCarFragment.getDataCompleted();
        }
        LoginActivity.openActivity(this);
    }

    @Override
    public void openMainActivity() {
    }

    public void openOrderDetails() {
        a_2.a("home_header_loan_click_event");
        MobclickAgent.onEvent(this, "home_header_loan_click_event");
        openLoanManagerListActivity();
    }

    public void openApply() {
        a_2.a("home_header_apply_click_event");
        openLoanManagerListActivity();
    }

    public void openRepaymentDetails(String banknumber) {
        // A null or empty bank number, or the text "0", returns without opening anything.
        if (TextUtils.isEmpty(banknumber) || banknumber.equals("0"))
            return;
        RepaymentActivity.openActivity(this, banknumber);
    }

    public void openRepayment() {
        ToastUtils.show(MainActivity.this, "去还款");
    }

    public void showMyFragment() {
        // The positions 3, 0, 1 and 2 used by these show methods follow the addItem order in
        // initView: home, insurance, owner loan, user.
        if (mBottomBar != null) {
            mBottomBar.setCurrentFragment(3);
        }
    }

    public void showNewCarFragment() {
        if (mBottomBar != null) {
            mBottomBar.setCurrentFragment(0);
        }
    }

    public void showCarInsuranceFragment() {
        if (mBottomBar != null) {
            mBottomBar.setCurrentFragment(1);
        }
    }

    public void showOwnerLoanFragment() {//开走吧

        if (mBottomBar != null) {
            mBottomBar.setCurrentFragment(2);
        }
    }

    public void showUsedCarFragment() {
        if (mBottomBar != null) {
            // Creates the second-hand car fragment on first use only and reuses it afterwards. It
            // is shown through the bottom bar without being one of its four items, and showType is
            // not changed here.
            if (mUsedCarFragment == null) {
                mUsedCarFragment = new SecondHandCarFragment();
            }
            mBottomBar.showFragment(mUsedCarFragment);
        }
    }

    @Override
    public void updateLocationInfo() {
    }

    /**
     * 更新地址信息提示
     */
    @Override
    public void updateMyCityTip() {
        // Shows a non-cancelable dialog built around the city from the last location fix.
        // Confirming stores that city through the presenter and then updates the home fragment's
        // city title from the presenter's stored city.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format(getString(R.string.hint_location), city));
        builder.setTitle(getString(R.string.hint_location_title));
        builder.setCancelable(false);
        builder.setPositiveButton(String.format(getString(R.string.hint_location_ok), city), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                presenter.updateMyCity();
                if (mNewCarFragment != null) {
                    mNewCarFragment.updateCityTitle(presenter.getMyCity().getCityName());
                }
            }
        });
        builder.setNegativeButton(getString(R.string.hint_location_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void alertExitDialog() {
        // Confirming finishes the activity, passes the application context to a_2.a and ends the
        // process with System.exit(0).
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_sign_out));
        builder.setTitle(getString(R.string.hint_sign_out_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                a_2.a(YXCarLoanApp.getAppContext());
                System.exit(0);
            }
        });
        builder.setNegativeButton(getString(R.string.hint_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void noPermissions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_file_err));
        builder.setTitle(getString(R.string.hint_location_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 回调：登录状态更改成功回调
     *
     * @param event 登录成功后的相关信息
     */
    @i(a = "event_main_activity_login_tag", b = ThreadMode.MainThread)
    public void onLoginChangeCompleted(BaseResponseEvent event) {
        // After a login, refreshes the home and user fragments and lets both web tabs react to the
        // new login.
        if (mNewCarFragment != null) {
            mNewCarFragment.update();
        }
        if (mMyFragment != null) {
            mMyFragment.update();
        }
        if (mOwnerLoanFragment != null) {
            mOwnerLoanFragment.loginUpdate();
        }
        if (mCarInsuranceFragment != null) {
            mCarInsuranceFragment.loginUpdate();
        }
    }

    /**
     * 回调：注销状态更改成功回调
     *
     * @param event 注销成功后的相关信息
     */
    @i(a = "event_main_activity_quit_tag", b = ThreadMode.MainThread)
    public void onQuitChangeCompleted(BaseResponseEvent event) {
        // Clears each web tab's cookies before its logout update. onAppLogout calls this method
        // with a null event, so the body must not read the event.
        if (mNewCarFragment != null) {
            mNewCarFragment.update();
        }
        if (mOwnerLoanFragment != null) {
            mOwnerLoanFragment.clearCookies();
            mOwnerLoanFragment.loginOutUpdate();
        }
        if (mCarInsuranceFragment != null) {
            mCarInsuranceFragment.clearCookies();
            mCarInsuranceFragment.loginOutUpdate();
        }
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void showPhoneNumErr() {

    }

    @Override
    public void showPasswordErr() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 回调：切换为新车模式
     *
     * @param event 列表信息
     */
    @i(a = "event_to_new_car_tag", b = ThreadMode.MainThread)
    public void onApplicationOrderCompleted(BaseResponseEvent event) {
        // Switches to the home tab only when another tab is showing, so a repeated event does not
        // switch again.
        if (showType != SHOW_HOME_FRAGMENT) {
            showNewCarFragment();
        }
    }

    /**
     * 回调：切换为新车模式
     *
     * @param event 列表信息
     */
    @i(a = "event_tab_to_new_car_tag", b = ThreadMode.MainThread)
    public void onLoadingDataCompleted(BaseResponseEvent event) {
        // Same guard as onApplicationOrderCompleted, for a second event tag.
        if (showType != SHOW_HOME_FRAGMENT) {
            showNewCarFragment();
        }
    }

    /**
     * 回调：切换为个人模式
     *
     * @param event 列表信息
     */
    @i(a = "event_go_my_fragment_tag", b = ThreadMode.MainThread)
    public void onGoMyFargmentChangeCompleted(BaseResponseEvent event) {
        // Switches to the user tab only when it is not already the visible tab.
        if (showType != SHOW_MY_FRAGMENT) {
            showMyFragment();
        }
    }

    /**
     * 重连
     */
    @Override
    @i(a = "event_reload_web_fragment", b = ThreadMode.MainThread)
    protected void onErrorReload() {
        // Without a loaded config, a config request is started, and onGetH5UrlConfigSucc reloads
        // the tabs when it answers. With a config, only the visible web tab is reloaded; other
        // tabs are left alone.
        if (!existFagmentH5Url()) {
            startConfigInfoRequest();
        } else {
            switch (showType) {
                case SHOW_CAR_INSURANCE_FRAGMENT:
                    if (mCarInsuranceFragment != null)
                        mCarInsuranceFragment.reload();
                    break;
                case SHOW_OWNER_LOAN_FRAGMENT:
                    if (mOwnerLoanFragment != null)
                        mOwnerLoanFragment.reload();
                    break;

            }
        }
    }

    /**
     * 回调：网页关闭
     *
     * @param event 事件信息
     */
    @i(a = "event_webview_close", b = ThreadMode.MainThread)
    public void onWebViewClose(BaseResponseEvent event) {
        // Registers the push-user and loan-manager bridge handlers again after a web page closes.
        PushUserUtil.addPushUserBridgeHanlder();
        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(this);
    }

    @Override
    public void updateDialog(final AppVersionBean version) {
        // An IsUpd value of "3" shows no dialog. "2" shows an optional dialog with confirm and
        // cancel buttons, where confirm dismisses the dialog and starts the download. Any other
        // value shows only the forced button, which starts the download without dismissing
        // anything.
        if (!version.getIsUpd().equals("3")) {
            // The dialog is built once and then reused. Its listeners capture the version passed
            // on that first build, and later calls only show the same dialog again.
            if (updateDialog == null) {
                updateDialog = new Dialog(getContext(), R.style.TransparentDialog);
                View dialogView = View.inflate(getContext(), R.layout.dialog_main_update, null);
                if (version.getIsUpd().equals("2")) {
                    dialogView.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.ll_no_force).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            updateDialog.dismiss();
                            appPresenter.downLoadManager(version.getAppUrl());
                        }
                    });
                    dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            updateDialog.dismiss();
                        }
                    });
                } else {
                    dialogView.findViewById(R.id.bt_force).setVisibility(View.VISIBLE);
                    dialogView.findViewById(R.id.bt_force).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            appPresenter.downLoadManager(version.getAppUrl());
                        }
                    });
                }

                TextView msg = (TextView) dialogView.findViewById(R.id.tv_msg);
                msg.setText(version.getRemark());

                updateDialog.setContentView(dialogView);
                updateDialog.setCancelable(false);
                Window dialogWindow = updateDialog.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                int[] dim = AppUtil.getWH(this);
                // The width is 80% of the first value from AppUtil.getWH and the height is that
                // width divided by 0.76. Example: 1080 gives a width of 864 and a height of (int)
                // 1136.84 = 1136.
                int dialogWidth = (int) (dim[0] * 0.8);
                int dialogHeight = (int) (dialogWidth / 0.76);
                dialogWindow.setLayout(dialogWidth, dialogHeight);
            }
            if (!updateDialog.isShowing())
                updateDialog.show();
        }
    }

    /**
     * A span that forwards its clicks to a listener and draws the linked text in loan_tag_1 color
     * without an underline.
     */
    class Clickable extends ClickableSpan {

        private View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.loan_tag_1));
        }
    }

    private void showSecretProtocolDialog() {
        // Creates a new dialog on every call and stores it in protocolDialog, which is the field
        // initData and onResume check.
        protocolDialog = new Dialog(getContext(), R.style.TransparentDialog);
        View dialogView = View.inflate(getContext(), R.layout.dialog_main_user_secret_protocol, null);
        // Cancel only shows a toast and keeps the dialog open. Because the dialog is
        // non-cancelable, accepting is the only way to close it.
        dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                ToastUtils.show(MainActivity.this, "需要获得您的同意后，才可以继续使用安途金服提供的服务", 1);
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
                protocolDialog.dismiss();
            }
        });
        // Dismissing the dialog, which happens only through accept, starts the version check that
        // initData deferred.
        protocolDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                appPresenter.getAppVersion(Utils.getAppVersionName(MainActivity.this));
            }
        });


        // 找出文本中的两个《…》协议名，分别设为可点击链接
        TextView msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        String temp = msg.getText().toString();
        List<String> pathStrings = new ArrayList<>();
        // Matches 《 followed by exactly four non-whitespace characters and then 》, for example
        // "《ABCD》".
        Pattern p = Pattern.compile("《\\S{4}》");
        Matcher m = p.matcher(temp);

        while (m.find()) {
            pathStrings.add(m.group());
        }
        // Links are added only when exactly two names match. The first name opens
        // Server.fuwu_tiaokuan and the second opens Server.yinsi_zhengce. Each range comes from
        // indexOf, which finds the first occurrence, so two identical names would share one range.
        // LinkMovementMethod is set so that the spans receive taps.
        if (pathStrings.size() == 2) {
            SpannableString ss = new SpannableString(msg.getText());
            Clickable click1 = new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    WebViewActivity.openWebView(MainActivity.this, Server.fuwu_tiaokuan, true);
                }
            });
            ss.setSpan(click1, temp.indexOf(pathStrings.get(0)), temp.indexOf(pathStrings.get(0)) + pathStrings.get(0).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Clickable click2 = new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    WebViewActivity.openWebView(MainActivity.this, Server.yinsi_zhengce, true);
                }
            });
            ss.setSpan(click2, temp.indexOf(pathStrings.get(1)), temp.indexOf(pathStrings.get(1)) + pathStrings.get(1).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msg.setText(ss);
            msg.setMovementMethod(LinkMovementMethod.getInstance());
        }
        protocolDialog.setContentView(dialogView);
        protocolDialog.setCancelable(false);
        Window dialogWindow = protocolDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        if (!protocolDialog.isShowing())
            protocolDialog.show();
    }

    public int getShowType() {
        return showType;
    }

    public void startConfigInfoRequest() {
        // Creates the config presenter on first use and starts it again on each call, with this
        // activity as the callback whose onGetH5UrlConfigSucc handles the result.
        if (mConfigInfoPresenter == null) {
            mConfigInfoPresenter = new ConfigInfoPresenter(this);
        }
        mConfigInfoPresenter.start(this);
    }


    private ConfigInfoPresenter mConfigInfoPresenter = null;
    private String mOwnerLoanLoginForwardUrl = null;

    @i(a = "event_bus_app_logout", b = ThreadMode.MainThread)
    public void onAppLogout(BaseResponseEvent event) {
        if (!isShowErrorDialog) {
            isShowErrorDialog = true;
            String errorMessage = "";
            // Code "2004" means login on another device. Codes "1002" and "400000" mean the
            // account was deregistered. Any other code clears the guard and leaves errorMessage
            // empty, so nothing else happens.
            switch (event.getErrorCode()) {
                case "2004":
                    errorMessage = "您的帐号已在其他设备登陆，若需继续在该设备操作，请重新登陆";
                    break;
                case "1002":
                case "400000":
                    errorMessage = "您的帐号已注销，若仍需继续操作请重新注册并登录";
                    break;
                default:
                    isShowErrorDialog = false;
                    break;
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                // Resets the device flag, clears the user and token models, runs the logout
                // refresh and resets the user fragment. It then starts MainActivity again and
                // shows a dialog whose button opens the user tab and the login screen.
                TokenHttpMethods.addDeviceSuccess = false;
                isShowErrorDialog = false;
                UserModel.getInstance().clear();
                TokenModel.getInstance().clear();
                onQuitChangeCompleted(null);
                if (mMyFragment != null) {
                    mMyFragment.loginOutReset();
                }
                startActivity(new Intent(getContext(), MainActivity.class));
                dialog(null, errorMessage, null, "知道了", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HookUtil.hookOnClick("onClick", v);
                        showMyFragment();
                        open(LoginRevisionActivity.class);
                    }
                });
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The visible web tab gets the back key first, so it can handle it inside its own
            // page. The double-press check runs only when that tab did not handle it.
            if (showType == SHOW_CAR_INSURANCE_FRAGMENT) {
                if (mCarInsuranceFragment != null)
                    processed = mCarInsuranceFragment.onKeyDown(keyCode, event);
            } else if (showType == SHOW_OWNER_LOAN_FRAGMENT) {
                if (mOwnerLoanFragment != null)
                    processed = mOwnerLoanFragment.onKeyDown(keyCode, event);
            }
            if (!processed) {
                // 2 秒内再按一次返回键则退出应用
                long time = System.currentTimeMillis() - mkeyTime;
                // Example: with mkeyTime at 0, a press at 10000 ms gives a gap above 2000, so
                // 10000 is stored and the toast is shown. A press at 11500 ms then gives a gap of
                // 1500, so the float view is removed and the process exits.
                if (time > 2000) {
                    mkeyTime = System.currentTimeMillis();
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_LONG).show();
                } else {
                    FloatDraggerManager.getInstance().removeView();
                    finish();
                    a_2.a(YXCarLoanApp.getAppContext());
                    System.exit(0);
                }
            }
        }
        return false;
    }

    /**
     * Writes nothing into outState and skips the superclass call, so no state is saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For results that were not cancelled: request 1001 with RESULT_OK sets the home city
        // title from the "cityName" extra, and request 8 with RESULT_OK refreshes the home tab. A
        // cancelled request 10001 while the owner-loan tab is visible sends a closeLogin callback
        // to its page.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 1001 && resultCode == RESULT_OK && mNewCarFragment != null) {
                mNewCarFragment.updateCityTitle(data.getStringExtra("cityName"));
            }
            if (requestCode == 8 && resultCode == RESULT_OK && mNewCarFragment != null) {
                mNewCarFragment.update();
            }
        } else if (requestCode == 10001 && showType == SHOW_OWNER_LOAN_FRAGMENT && mOwnerLoanFragment != null) {
            // 通知开走吧页面登录已取消
            mOwnerLoanFragment.loadJavaScript("javascript:nativeCallback('{type:\"closeLogin\"}')");
        }
        // Every result is forwarded to the user fragment. The insurance tab receives results only
        // while it is the visible tab.
        if (mMyFragment != null) {
            mMyFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (showType == SHOW_CAR_INSURANCE_FRAGMENT && mCarInsuranceFragment != null) {
            mCarInsuranceFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // A granted first result starts location. A denial opens the city picker, but only
                // when no city is stored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLoc = EasyLocationUtil.getInstance(getApplicationContext());
                    mLoc.setOnThirdPartyLocationListener(this);
                    mLoc.start();
                } else {
                    if (presenter.isMyCityNull()) {
                        openCity();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationSuccess(double lat, double lng, String city, String province, String district) {
        // An empty city name counts as a failed fix. Otherwise the name is kept for
        // updateMyCityTip and given to the presenter, and the home tab is refreshed if initData
        // did not already do so.
        if (TextUtils.isEmpty(city)) {
            if (presenter.isMyCityNull()) {
                openCity();
            }
        } else {
            this.city = city;
            presenter.isUpdateLocation(this.city);
            if (showType == SHOW_HOME_FRAGMENT && mNewCarFragment != null && !getInfoBoolean) {
                mNewCarFragment.update();
            }
        }
    }

    @Override
    public void onLocationFailed() {
        // Unlike onLocationSuccess, this refresh does not check which tab is visible.
        if (presenter.isMyCityNull()) {
            openCity();
        } else if (mNewCarFragment != null && !getInfoBoolean) {
            mNewCarFragment.update();
        }
    }

    @Override
    public ProgressDialog getProgressDialog() {
        // Each call replaces the stored dialog with a new, non-cancelable horizontal progress
        // dialog and shows it before returning it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.update_title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.update_message));
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void showDialog(boolean isShow) {
        isShowDialog = isShow;
    }

    /**
     * 显示弹窗
     */
    public void showPopupWindow() {
        // Builds a new full-screen popup on every call. A tap on its root view or on close_view
        // dismisses it. It is shown centred over mainLayout, so the ButterKnife binding must have
        // run first.
        View view = getLayoutInflater().inflate(R.layout.layout_popupwindow, null);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);

    }
}
