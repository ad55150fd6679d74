/*
 * Shows a paged list of cars filtered by budget conditions and keeps the filter map, the list and
 * the page counters in step. onCreateBundle builds the request bean and the filter map from intent
 * extras. initData starts two presenters: the condition presenter fills the tab view through
 * updateConditionData, and the data presenter fills the list through updateBudgetData. Tab
 * callbacks and the brand picker result edit mBudgetFilterDataReqMap and call setRefreshing, which
 * leads to onPullDownToRefresh reloading page 1, while pulling up calls requestFilterData to
 * append the next page. A floating image configured from HomeDynamicModel opens a web page with
 * user and city parameters.
 */
package com.talderix.yxcarloan.budgetfiltercar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarAdapter;
import com.talderix.yxcarloan.budgetfiltercar.bean.BudgetFilterDataReqBean;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetFilterConditionCallback;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetFilterDataCallback;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetTabCallBack;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.budgetfiltercar.presenter.BudgetFilterCarConditionPresenter;
import com.talderix.yxcarloan.budgetfiltercar.presenter.BudgetFilterDataPresenter;
import com.talderix.yxcarloan.car.budget_car_choose.ui.ChooseCarBrandActivity;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.AdvertiseExposureUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * 根据预算筛选车列表
 */
public class BudgetFilterCarActivity extends BaseAppCompatActivity implements BudgetFilterConditionCallback,
        BudgetFilterDataCallback, BudgetTabCallBack, UserLoginPasswordContract.View, PullToRefreshBase.d<ListView> {

    /**
     * Extras read by onCreateBundle. When JUMP_SOURCE_KEY is true, the filter map is built from
     * MOUDLE_ID_KEY and TERM_ID_KEY; otherwise it comes from the parcelable stored under
     * BUDGET_FILTER_DATA_BEAN_KEY.
     */
    public static final String JUMP_SOURCE_KEY = "jump_source_key";

    public static final String MOUDLE_ID_KEY = "moudle_id_key";

    public static final String TERM_ID_KEY = "term_id_key";

    public static final String SOURCE_ID = "sourceId";

    public static final String BUDGET_BRAND_NAME_KEY = "budget_brand_name";

    public static final String BUDGET_FILTER_DATA_BEAN_KEY = "budget_filter_data_bean_key";

    @Bind(R.id.title_view)
    TitleView mTitleView;

    @Bind(R.id.expand)
    BudgetFilterCarExpandTabView mBudgetFilterCarExpandTabView;

    @Bind(R.id.list_view)
    EndLoadListView mListView;

    @Bind(R.id.not_data_layout)
    LinearLayout notData;

    @Bind(R.id.gray_layout)
    View mPopBackgroundView;


    @Bind(R.id.suspension)
    SimpleDraweeView suspension;

    /**
     * Target of the floating image click, set and cleared by updateHomeDynamic; while it is empty,
     * OnSuspensionClick does nothing.
     */
    private String suspensionUrl = "";
    private PushUserPresenter pushPresenter;

    private BudgetFilterDataReqBean mBudgetFilterDataReqBean = null;

    /**
     * Current filter conditions, keyed by condition id as a string. Every request bean built here
     * gets this same map, so any edit applies to the next load. The keys written in this class are
     * "1" for sort, "2" for price and "8" for brand.
     */
    private Map<String, Integer> mBudgetFilterDataReqMap = null;

    private BudgetFilterCarConditionPresenter mBudgetFilterCarConditionPresenter = null;

    private BudgetFilterDataPresenter mBudgetFilterDataPresenter = null;

    private BudgetFilterCarAdapter mAdapter;

    /**
     * Set by requestFilterData just before a next-page request, so that updateBudgetData appends
     * the response instead of replacing the list and recounting pages; updateBudgetData clears it
     * once used.
     */
    private boolean mScrollToFootEnd = false;

    /**
     * Page count for the current filter, derived from the server total at 30 rows per page. It
     * stays 0 until the first non-empty load, and while it is 0 neither paging nor
     * budgetFilterRequestTotalCount sends a request.
     */
    private int mTotalPage = 0;

    /**
     * One-based index of the page last requested. Filter changes set it to 0, but the refresh they
     * trigger runs onPullDownToRefresh, which sets it back to 1 before loading.
     */
    private int mPageIndex = 1;

    /**
     * Replaced by the SOURCE_ID extra and forwarded to ProListActivity when a row without a web
     * link is clicked.
     */
    private String sourceId = "0";
    private String brandMastName ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_filter_car_view;
    }

    @Override
    protected void onCreateBundle(Bundle extras) {
        // There are two entry modes. In recommend mode the map holds a single condition taken from
        // the extras. Otherwise the parcelable request bean is reused, and its JSON parsDict is
        // parsed into the map.
        if (getIntent().getBooleanExtra(JUMP_SOURCE_KEY, false)) {
            mBudgetFilterDataReqMap = new HashMap<>();
            String key = getIntent().getStringExtra(MOUDLE_ID_KEY);
            // A missing term id falls back to -1. This path never adds the default sort entry that
            // filterString2Map adds.
            int value = getIntent().getIntExtra(TERM_ID_KEY, -1);
            sourceId = getIntent().getStringExtra(SOURCE_ID);
            mBudgetFilterDataReqMap.put(key, value);

            mBudgetFilterDataReqBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
            mBudgetFilterDataReqBean.setParsDict(mBudgetFilterDataReqMap);
        } else {
            mBudgetFilterDataReqBean = getIntent().getParcelableExtra(BUDGET_FILTER_DATA_BEAN_KEY);
            sourceId = getIntent().getStringExtra(SOURCE_ID);
            brandMastName = getIntent().getStringExtra(BUDGET_BRAND_NAME_KEY);
            if (mBudgetFilterDataReqBean != null) {
                // If the parcelable bean is absent, the map stays null.
                mBudgetFilterDataReqMap = filterString2Map(mBudgetFilterDataReqBean.getParsDict());
            }
        }
        c.a().a(this);
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.budget_filter_car_title_list));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);

        // Refresh pulls only from the start; next pages come through onPullUpToRefresh, which
        // updateBudgetData enables or disables after each load.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnRefreshListener(this);
        mListView.setEndLoadEnable(true);

        notData.setVisibility(View.GONE);
        // Shows the floating image at once when home dynamic data already exists. The event
        // argument is never read, so null is passed.
        if (HomeDynamicModel.getInstance().isExist()) {
            updateHomeDynamic(null);
        }
    }

    @Override
    protected void initData() {
        // Presenters are created once and reused, so onErrorReload can call initData again without
        // creating a second pair.
        if (mBudgetFilterCarConditionPresenter == null) {
            mBudgetFilterCarConditionPresenter = new BudgetFilterCarConditionPresenter(this);
        }
        mBudgetFilterCarConditionPresenter.start();

        if (mBudgetFilterDataPresenter == null) {
            mBudgetFilterDataPresenter = new BudgetFilterDataPresenter(this);
        }
        // The first load sends the bean exactly as built in onCreateBundle, including any page
        // index it already carries.
        mBudgetFilterDataPresenter.start(this, mBudgetFilterDataReqBean, false);
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
    }


    /**
     * Handles a data presenter result; a null result is ignored. An empty list shows the no-data
     * view and sets the tab count to 0. A non-empty fresh load replaces the rows, recomputes
     * mTotalPage and reports each row's exposure URL, while a next-page load only appends rows.
     * After any non-empty load, end loading stays enabled only while mPageIndex is below
     * mTotalPage.
     */
    @Override
    public void updateBudgetData(BudgetFilterCarDataModel.BudgetFilterCarDataObj dataObj) {
        if (dataObj != null) {
            notData.setVisibility(View.GONE);
            if (ArrayUtils.isEmpty(dataObj.getbudgetObjList())) {
                notData.setVisibility(View.VISIBLE);
                if (mBudgetFilterCarExpandTabView != null) {
                    mBudgetFilterCarExpandTabView.refreshTotalCount(0);
                }

                if (mListView != null) {
                    mListView.onRefreshComplete();
                }
            } else {
                // The adapter and its item click listener are created on the first non-empty
                // result, so the listener is attached only once.
                if (mAdapter == null && mListView != null) {
                    mAdapter = new BudgetFilterCarAdapter();
                    mListView.setAdapter(mAdapter);
                    setProductDetailClickListener();
                }
                if (mScrollToFootEnd) {
                    mAdapter.insertData(dataObj.getbudgetObjList());
                    mScrollToFootEnd = false;
                } else {
                    // Rounds up to whole pages. For example, a total of 65 gives 65 % 30 = 5, so
                    // 65 / 30 + 1 = 3 pages; 60 gives exactly 2; 0 gives 0.
                    int total = dataObj.getTotal();
                    // 每页30条
                    if (total % 30 == 0) {
                        mTotalPage = total / 30;
                    } else {
                        mTotalPage = total / 30 + 1;
                    }
                    mAdapter.updateData(dataObj.getbudgetObjList());
                    if (mBudgetFilterCarExpandTabView != null) {
                        mBudgetFilterCarExpandTabView.refreshTotalCount(total);
                    }
                    // Exposure is reported only for fresh loads, never for appended pages.
                    for (int i = 0; i < dataObj.getbudgetObjList().size(); i++) {
                        BudgetFilterCarDataModel.BudgetObj p = dataObj.getbudgetObjList().get(i);
                        AdvertiseExposureUtil.exposureSingle(p.third_imp_url_android);
                    }
                }
                if (mListView != null) {
                    mListView.onRefreshComplete();
                    // For example, on page 3 of 3 end loading is turned off and the no-more-data
                    // footer appears; on page 1 of 3 end loading stays on.
                    mListView.setEndLoadEnable(mPageIndex < mTotalPage);
                    mListView.showNoMoreData(mPageIndex >= mTotalPage);
                }
            }
        }
    }


    /**
     * 设置产品信息点击事件
     */
    private void setProductDetailClickListener() {
        if (mListView != null) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                    a_2.a("budget_list_click_event");
                    MobclickAgent.onEvent(BudgetFilterCarActivity.this, "budget_list_click_event");
                    if (mAdapter != null) {
                        // The list's click position runs one ahead of the adapter index, so
                        // position 1 maps to adapter item 0.
                        BudgetFilterCarDataModel.BudgetObj item = (BudgetFilterCarDataModel.BudgetObj) mAdapter.getItem(position - 1);
                        if (item != null) {
                            // Rows carrying url_android_1 open in a web view and log an event
                            // whose name ends with the click position. Other rows open the product
                            // list with the car id, sourceId, down payment rate and repayment
                            // period.
                            if (!TextUtils.isEmpty(item.url_android_1)) {
                                MobclickAgent.onEvent(BudgetFilterCarActivity.this, "ncarlist_AD" + position);
                                WebViewActivity.openWebView(BudgetFilterCarActivity.this, item.url_android_1, true);
                            } else {
                                ProListActivity.openSourceIdActivity(BudgetFilterCarActivity.this, (int) item.getCarId(), "0", sourceId, item.getDownPaymentRate(), item.getRepaymentPeriod());
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 刷新筛选项数据
     */
    @Override
    public void updateConditionData(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj conditionObj) {
        // Sets this activity as the tab callback, then passes in the conditions, the current map
        // and the brand name. The tab view therefore receives the same map object this class later
        // edits and reloads from.
        if (conditionObj != null && mBudgetFilterCarExpandTabView != null) {
            mBudgetFilterCarExpandTabView.setBudgetFilterTabCallback(this);
            mBudgetFilterCarExpandTabView.updateTabData(conditionObj, mBudgetFilterDataReqMap,brandMastName);
        }
    }

    /**
     * The login view contract is implemented for pushPresenter: account and password are empty,
     * the error and navigation callbacks do nothing, and getContext returns this activity.
     */
    @Override
    public String getAccount() {
        return "";
    }

    @Override
    public String getPassword() {
        return "";
    }

    @Override
    public void showPasswordErr() {

    }

    @Override
    public void openMainActivity() {
    }

    @Override
    public void showPhoneNumErr() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 品牌条件点击监听
     */
    @Override
    public void BudgetFilterBrandUpdated() {
        ChooseCarBrandActivity.openActivity(this, "xinche", 0);
    }

    /**
     * 更多条件更新
     */
    @Override
    public void BudgetFilterMoreFilterUpdate() {
        // Changes no key here; the reload uses whatever the shared map holds, including changes
        // made through the reference handed to the tab view.
        if (mListView != null) {
            mPageIndex = 0;
            notData.setVisibility(View.GONE);
            mListView.setRefreshing();
        }
    }

    /**
     * 价格条件更新
     */
    @Override
    public void BudgetFilterPriceUpdated(int key) {
        // Refreshes only when the price key is missing or holds a different value, so choosing the
        // same price again does nothing. The stored Integer is unboxed before the != check, so
        // values are compared as numbers.
        if (!mBudgetFilterDataReqMap.containsKey("2") || (mBudgetFilterDataReqMap.containsKey("2") && mBudgetFilterDataReqMap.get("2") != key)) {
            mBudgetFilterDataReqMap.put("2", key);
            mPageIndex = 0;
            notData.setVisibility(View.GONE);
            mListView.setRefreshing();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "budget_exposure");
    }

    /**
     * 排序条件更新
     */
    @Override
    public void BudgetFilterSortUpdated(int key) {
        // Same rule as the price callback, applied to sort key "1". The default -1 entry added by
        // filterString2Map counts as an existing value.
        if (!mBudgetFilterDataReqMap.containsKey("1") || (mBudgetFilterDataReqMap.containsKey("1")
                && mBudgetFilterDataReqMap.get("1") != key)) {
            mBudgetFilterDataReqMap.put("1", key);
            mPageIndex = 0;
            notData.setVisibility(View.GONE);
            mListView.setRefreshing();
        }
    }

    /**
     * 更新符合条件的车
     */
    @Override
    public void budgetFilterRequestTotalCount() {
        // Always asks for page 1 with the current map, but only when mTotalPage is at least 1, so
        // before any non-empty load nothing is sent. It uses the one-argument start, unlike the
        // initial load and pull-down refresh.
        mPageIndex = 1;
        if (mPageIndex <= mTotalPage) {
            BudgetFilterDataReqBean dataReqBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
            dataReqBean.setPageIndex(mPageIndex);
            dataReqBean.setParsDict(mBudgetFilterDataReqMap);
            if (mBudgetFilterDataPresenter != null) {
                mBudgetFilterDataPresenter.start(dataReqBean);
            }
        }
    }

    /**
     * 点击悬浮图片打开网页
     */
    @OnClick(R.id.suspension)
    void OnSuspensionClick() {
        if (!TextUtils.isEmpty(suspensionUrl)) {
            a_2.a("budget_ball_click_event");
            MobclickAgent.onEvent(this, "budget_ball_click_event");
            //拼接参数
            String append = "";
            // User id and token are added only when a user id exists and the token is neither
            // empty nor a single space. The stored user id is AES-decoded before it is added.
            if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                append = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&" + "AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            // CityId always ends the query, joined with & only when login parameters precede it: a
            // guest gets just CityId=…, a logged-in user gets LoanUserID=…&AccessToken=…&CityId=….
            append = TextUtils.isEmpty(append) ? append + "CityId=" + CityListModel.getInstance().getMyCityId() : append + "&" + "CityId=" + CityListModel.getInstance().getMyCityId();

            // Guests also get the pushUser bridge handler, so the page can log them in.
            if (!UserModel.getInstance().isExistUserId()) {
                addPushuserBridgeHanlder();
            }


            BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(this);
            // addString adds the ? or & that joins the query to the stored URL.
            WebViewActivity.openWebView(this, "", addString(suspensionUrl) + append, true);
        }
    }

    private void addPushuserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String value, CallBackFunction mWebViewCallBack) {
                // Expects JSON with tel and token. Both must be non-empty; the token is
                // AES-decoded and, together with tel, passed to pushPresenter.login.
                if (!StrUtil.isEmpty(value)) {
                    H5PushUserModel h5PushUserModel = JSONUtils.fromJson(value, H5PushUserModel.class);
                    String tel = h5PushUserModel.getTel();
                    String token = h5PushUserModel.getToken();

                    if (!StrUtil.isEmpty(tel) && !StrUtil.isEmpty(token)) {
                        String tokenString = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(tel, tokenString);
                        }

                    }

                }
            }
        });
    }

    /**
     * Adds the joiner for extra query parameters: "page" becomes "page?" and "page?a=1" becomes
     * "page?a=1&". An empty URL returns "", so only the parameters remain.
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
     * 刷新符合筛选条件的车型数据
     */
    public void requestFilterData() {
        // Advances the page before checking it. Once the new index passes mTotalPage, no request
        // is sent and mScrollToFootEnd stays false.
        mPageIndex++;
        if (mPageIndex <= mTotalPage) {
            mScrollToFootEnd = true;
            BudgetFilterDataReqBean dataReqBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
            dataReqBean.setPageIndex(mPageIndex);
            dataReqBean.setParsDict(mBudgetFilterDataReqMap);
            if (mBudgetFilterDataPresenter != null) {
                mBudgetFilterDataPresenter.start(dataReqBean);
            }
        }
    }

    /**
     * parsDict参数转换为filterMap
     */
    private Map<String, Integer> filterString2Map(String parsDict) {
        // For example, {"2":3} becomes {"2":3,"1":-1}. An empty string, or JSON that parses to
        // null, yields just {"1":-1}.
        Map<String, Integer> map = null;
        if (!StrUtil.isEmpty(parsDict)) {
            Gson gson = new GsonBuilder().create();
            map = gson.fromJson(parsDict, new TypeToken<Map<String, Integer>>() {
            }.getType());

        }
        if (map == null) {
            map = new HashMap<>();
        }
        //添加默认排序条件
        map.put("1", -1);
        return map;

    }

    /**
     * 选择品牌页面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 100 is handled. The brand text is updated on every result, but the
        // list reloads only when the brand id differs from the value under key "8"; a missing id
        // extra counts as 0.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    int brandId = data.getIntExtra("chooseBrandId", 0);
                    String brandName = data.getStringExtra("chooseBrandName");
                    mBudgetFilterCarExpandTabView.setBrandText(brandId, brandName);
                    if (!mBudgetFilterDataReqMap.containsKey("8") ||
                            (mBudgetFilterDataReqMap.containsKey("8") &&
                                    mBudgetFilterDataReqMap.get("8") != brandId)) {
                        mBudgetFilterDataReqMap.put("8", brandId);
                        mPageIndex = 0;
                        notData.setVisibility(View.GONE);
                        mListView.setRefreshing();
                    }
                    break;
            }
        }
    }

    /**
     * 更新悬浮图片
     */
    @i(a = "event_home_dynamic_tag", b = ThreadMode.MainThread)
    public void updateHomeDynamic(BaseResponseEvent event) {
        // Entry 201 drives the floating image. With its switch off, the image is hidden and
        // suspensionUrl cleared; a missing entry leaves both unchanged.
        HomeDynamic homeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(201);
        if (homeDynamic != null) {
            if (homeDynamic.isTagSwitch()) {
                suspension.setVisibility(View.VISIBLE);
                String resUrl = homeDynamic.getResUrl();
                suspension.setImageURI(Uri.parse(resUrl));
                suspensionUrl = homeDynamic.getLikeUrl();
            } else {
                suspension.setVisibility(View.GONE);
                suspensionUrl = "";
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters are cancelled before the tab view is cleared.
        if (mBudgetFilterCarConditionPresenter != null) {
            mBudgetFilterCarConditionPresenter.cancel();
        }
        if (mBudgetFilterDataPresenter != null) {
            mBudgetFilterDataPresenter.cancel();
        }

        if (mBudgetFilterCarExpandTabView != null) {
            mBudgetFilterCarExpandTabView.clear();
        }
        c.a().d(this);
        super.onDestroy();
    }

    /**
     * 返回按钮监听器
     */
    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onErrorReload() {
        // Reruns initData, which reuses the existing presenters and restarts both the condition
        // request and the first data request.
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 finishes the activity. false is returned for every key, including that one.
        switch (keyCode) {
            case 4:
                finish();
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads from page 1 with the current map and no page index set on the bean, using the
        // same three-argument start as the first load.
        mPageIndex = 1;
        BudgetFilterDataReqBean dataReqBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
        dataReqBean.setParsDict(mBudgetFilterDataReqMap);
        if (mBudgetFilterDataPresenter != null) {
            mBudgetFilterDataPresenter.start(this, dataReqBean, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Paging is driven entirely by requestFilterData, which uses mPageIndex and mTotalPage.
        requestFilterData();
    }

    /**
     * 打开预算选车页面
     */
    public static void openActivity(Activity activity, BudgetFilterDataReqBean parsDict, String brandName, boolean isRecommend) {
        // isRecommend becomes JUMP_SOURCE_KEY. With false, onCreateBundle reads this bean and
        // brand name; with true it ignores both and reads the module extras, which this overload
        // never sets.
        Intent intent = new Intent(activity, BudgetFilterCarActivity.class);
        intent.putExtra(JUMP_SOURCE_KEY, isRecommend);
        intent.putExtra(BUDGET_BRAND_NAME_KEY, brandName);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUDGET_FILTER_DATA_BEAN_KEY, parsDict);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity, String moudleId, int moudleValue, boolean isRecommend) {
        // The module id and value are read only when isRecommend is true; with false,
        // onCreateBundle looks for a bean that this overload never supplies.
        Intent intent = new Intent(activity, BudgetFilterCarActivity.class);
        intent.putExtra(MOUDLE_ID_KEY, moudleId);
        intent.putExtra(TERM_ID_KEY, moudleValue);
        intent.putExtra(JUMP_SOURCE_KEY, isRecommend);
        activity.startActivity(intent);
    }

    public static void openActivitySourceId(Activity activity, BudgetFilterDataReqBean parsDict, String brandName, boolean isRecommend, String sourceId) {
        // Same as the bean overload of openActivity, plus SOURCE_ID, which item clicks forward to
        // ProListActivity.
        Intent intent = new Intent(activity, BudgetFilterCarActivity.class);
        intent.putExtra(JUMP_SOURCE_KEY, isRecommend);
        intent.putExtra(BUDGET_BRAND_NAME_KEY, brandName);
        intent.putExtra(SOURCE_ID, sourceId);
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUDGET_FILTER_DATA_BEAN_KEY, parsDict);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void openActivitySourceId(Activity activity, String moudleId, int moudleValue, boolean isRecommend, String sourceId) {
        // Same as the module overload of openActivity, plus SOURCE_ID for item clicks.
        Intent intent = new Intent(activity, BudgetFilterCarActivity.class);
        intent.putExtra(MOUDLE_ID_KEY, moudleId);
        intent.putExtra(TERM_ID_KEY, moudleValue);
        intent.putExtra(SOURCE_ID, sourceId);
        intent.putExtra(JUMP_SOURCE_KEY, isRecommend);
        activity.startActivity(intent);
    }
}
