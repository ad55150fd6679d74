/*
 * Shows a paged list of loan products for one car, filtered by down-payment rate and repayment
 * period, and lets the user open, book or phone about a product. The launch extras read in
 * onCreateBundle seed a single ProListDataRequest built in initData. The two filter popups and the
 * paging methods all write into that same request, and every list load passes it to
 * ProListDataPresenter. Results arrive in updateProListData, which replaces the rows and
 * recomputes the page count, or appends the next page when mScrollToFootEnd is set. Booking goes
 * through a lazily created ProductSubmitPresenter tied to resume, pause and destroy, and phoning
 * is gated on a permission flag.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductSubmitPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListDataContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData.ProductInfo;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListDataPresenter;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.ExpendTabItemView;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.popwindow.BasePopupWindow;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 跟车贷款金融列表界面
 */

public class FinancialInfoListActivity extends BaseAppCompatActivity
        implements ProListDataContract.View
        , ProListDataAdapter.ProListDataClickListener
        , UserLoginPasswordContract.View
        , PullToRefreshBase.d<ListView> {

    /**
     * These extra keys are shared by openFinancialInfoListActivity and onCreateBundle, which must
     * use the same strings; the public ones can be referenced from other classes.
     */
    private static final String CARD_ID_KEY = "cardid_Key";
    private static final String DEALER_ID_KEY = "dealerid_key";
    public static final String DOWNPAYMENT_RATE_KEY = "downpayment_rate_key";
    public static final String REPAYMENT_PERIOD_KEY = "repayment_period_key";
    public static final String DOWNPAYMENT_KEY = "downpayment_key";
    public static final String LOAN_MONEY = "loan_money_key";
    public static final String CAR_PRICE_KEY = "car_price_key";
    public static final String SOURCE_ID_KEY = "source_id_key";

    /**
     * These fields are filled by the generated ViewBinder and nulled again on unbind.
     */
    @Bind(R.id.title_view)
    TitleView mTitleView;

    @Bind(R.id.tab_view)
    LinearLayout mTabView;

    @Bind(R.id.downPayment)
    ExpendTabItemView mDownPaymentTabView;

    @Bind(R.id.repayment_period)
    ExpendTabItemView mRepaymentPeriodTabView;

    @Bind(R.id.prolist_data)
    EndLoadListView mProListDataView;

    @Bind(R.id.not_data_layout)
    LinearLayout notData;

    //金融信息列表数据Adapter
    private ProListDataAdapter mProListDataAdapter = null;

    //首付比例PopupWindow
    private DownPaymentPopupWindow mDownPaymentPopupWindow = null;

    //还款期数PopupWindow
    private RepaymentPeriodPopupWindow mRepaymentPeriodPopupWindow = null;

    //金融信息列表数据接口Presenter
    private ProListDataPresenter mProListDataPresenter = null;

    //购车列表检索条件数据实体
    private ProListDataRequest mProListDataRequest;

    //购车列表数据实体
    private ProListData mProListData;

    //车型ID
    private long mCardId;

    //经销商ID
    private String mDealerId;

    //首付金额
    private String mDownPayment;

    //贷款金额
    private String mLoanMoney;

    //车价
    private String mCarPrice;

    //用户来源
    private String mSourceId = "0";

    /**
     * Created on the first booking in submitRequest and reused afterwards; while it is null the
     * lifecycle hooks skip it.
     */
    private ProductSubmitPresenter mProductSubmitPresenter;

    /**
     * Login presenter used by the pushUser bridge handler; it is created in initData, and while it
     * is null the handler skips the login.
     */
    private PushUserPresenter pushPresenter;

    /**
     * Request code given to AndPermission2 and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 18;

    /**
     * Set by the permission callback or by a granted result; while it is false, callPhone shows a
     * tip instead of dialling.
     */
    private boolean permissionsBool = false;

    /**
     * 设置从h5获取token的bridgeHandler
     */
    private void addPushuserBridgeHanlder() {
        // Registers a handler under the name pushUser. It parses the JSON data into
        // H5PushUserModel, decodes the token with AESUtil and logs in through pushPresenter. Empty
        // data, a missing phone or token, or a null presenter makes it do nothing, and the
        // CallBackFunction is never invoked.
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(!StrUtil.isEmpty(data)) {
                    H5PushUserModel h5PushUser = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String mobile = h5PushUser.getTel();
                    String token = h5PushUser.getToken();

                    if(!StrUtil.isEmpty(mobile) && !StrUtil.isEmpty(token)) {
                        String pw = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(mobile, pw);
                        }
                    }

                }
            }
        });
    }

    //总页数
    private int mTotalPage = 0;

    //当前页数
    private int mPageIndex = 1;

    //加载下一页时为true，返回的数据追加到列表末尾
    private boolean mScrollToFootEnd = false;

    //期数
    private int mRepaymentPeriod = 36;

    //比例
    private float mDownPaymentRate = 0.30f;

    /**
     * 初始化首付比例变更控件
     */
    private void initDownPaymentView() {
        mDownPaymentTabView.setTextColor(getResources()
                .getColor(R.color.color_font_red));

        if (mDownPaymentTabView != null) {
            // The rate is shown as a whole percentage: 0.30 times 100 is cast to 30, giving "30%".
            // The int cast drops any fraction.
            String text = (int) (mDownPaymentRate * 100.0F) + "%";
            mDownPaymentTabView.setText(text);

            // The tab acts as a toggle: a checked state shows the popup anchored on mTabView, and
            // an unchecked state dismisses it.
            mDownPaymentTabView.setTabItemOnClickListener(new ExpendTabItemView.TabItemViewOnClickListener() {
                @Override
                public void onClick(boolean checkedState) {
                    if (checkedState) {
                        mDownPaymentPopupWindow
                                .showPopupWindow(mTabView);
                    } else {
                        mDownPaymentPopupWindow.dismiss();
                    }
                }
            });
        }

        // The popup is created after the tab listener is set, but that listener only reads it on a
        // later click, so it exists by then.
        if (mDownPaymentPopupWindow == null) {
            mDownPaymentPopupWindow = new DownPaymentPopupWindow(this);
        }

        // Any dismissal, whether from a selection or otherwise, unchecks the tab and sets its
        // colour to COLOR_APP_READ, keeping the tab's state in step with the popup.
        mDownPaymentPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDownPaymentTabView != null) {
                    mDownPaymentTabView.setState(false);
                    mDownPaymentTabView.setTextColor(ExpendTabItemView.COLOR_APP_READ);
                }
            }
        });

        // Selections are wired only when the popup exposes a list view.
        ListView listView = mDownPaymentPopupWindow.getListView();
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                    DownPaymentPopupWindow.DownPaymentListViewAdapter adapter = (DownPaymentPopupWindow.DownPaymentListViewAdapter) parent.getAdapter();

                    if (adapter != null) {
                        // The row is marked before getMarkedText is read for the tab label.
                        adapter.setDownPaymentMark(position);

                        if (mDownPaymentPopupWindow != null) {
                            mDownPaymentPopupWindow.dismiss();
                        }

                        if (mDownPaymentTabView != null) {
                            mDownPaymentTabView.setText(adapter.getMarkedText());
                        }

                        // The row's string becomes the new rate through Float.parseFloat, which
                        // throws on non-numeric text. An empty value leaves both the filter and
                        // the list unchanged.
                        String item = (String) adapter.getItem(position);

                        if (!StrUtil.isEmpty(item)) {
                            if (mProListDataRequest != null) {
                                mProListDataRequest.setDownPaymentRate(Float.parseFloat(item));
                            }

                            // The new rate is only written into the shared request here. The
                            // reload comes from the list refresh started by this call.
                            mProListDataView.setRefreshing();
                        }
                    }
                }
            });
        }
    }

    /**
     * 开启FinancialInfoListActivity的函数入口
     * @param context
     * @param mCardId 车型ID
     * @param mDealerId 经销商ID
     * @param mDownPaymentRate 首付比例
     * @param mRepaymentPeriod 期数
     * @param mDownPayment 首付金额
     * @param mLoanMoney 贷款金额
     * @param mCarPrice 车价
     * @param mSourceId 用户来源
     */
    public static void openFinancialInfoListActivity(Context context,
                                                     long mCardId,
                                                     String mDealerId,
                                                     float mDownPaymentRate,
                                                     int mRepaymentPeriod,
                                                     String mDownPayment,
                                                     String mLoanMoney,
                                                     String mCarPrice,
                                                     String mSourceId) {
        // Packs every argument into the intent under the keys above; onCreateBundle reads them
        // back with the same keys.
        Intent intent = new Intent(context, FinancialInfoListActivity.class);
        intent.putExtra(CARD_ID_KEY, mCardId);
        intent.putExtra(DEALER_ID_KEY, mDealerId);
        intent.putExtra(DOWNPAYMENT_RATE_KEY, mDownPaymentRate);
        intent.putExtra(REPAYMENT_PERIOD_KEY, mRepaymentPeriod);
        intent.putExtra(DOWNPAYMENT_KEY, mDownPayment);
        intent.putExtra(LOAN_MONEY, mLoanMoney);
        intent.putExtra(CAR_PRICE_KEY, mCarPrice);
        intent.putExtra(SOURCE_ID_KEY, mSourceId);
        context.startActivity(intent);
    }

    private void permissions(){
        // Checks CALL_PHONE and requests it together with two storage permissions under
        // REQUEST_CODE_ASK_PERMISSIONS. Only hasPermission changes state: the rationale callback
        // is empty and isHaveCallBack returns false. onRequestPermissionsResult can also set the
        // same flag.
        AndPermission2.with(this)
                .requestCode(REQUEST_CODE_ASK_PERMISSIONS)
                .callback(new PermissionCallBack() {
                    @Override
                    public void hasPermission() {
                        permissionsBool = true;
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale() {

                    }

                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }
                })
                .checkPermission(Manifest.permission.CALL_PHONE)
                .requestPermission(Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS)
                .start();

    }

    /**
     * 显示无数据的view
     */
    @Override
    public void showNoDataView() {
        // Clears the adapter with null, ends any running refresh, shows the empty layout and turns
        // off end loading, so the list stops offering further pages.
        if(mProListDataAdapter != null) {
            mProListDataAdapter.updateData(null);
        }

        if(mProListDataView != null) {
            mProListDataView.onRefreshComplete();
        }

        notData.setVisibility(View.VISIBLE);
        mProListDataView.setEndLoadEnable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_info_list;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The car id falls back to 0, and the rate and period keep their field defaults of 0.30
        // and 36 when the intent lacks those extras. The string extras have no fallback.
        mCardId = intent.getLongExtra(CARD_ID_KEY, 0);
        mDealerId = intent.getStringExtra(DEALER_ID_KEY);
        mDownPayment = intent.getStringExtra(DOWNPAYMENT_KEY);
        mLoanMoney = intent.getStringExtra(LOAN_MONEY);
        mCarPrice = intent.getStringExtra(CAR_PRICE_KEY);
        mSourceId = intent.getStringExtra(SOURCE_ID_KEY);
        mDownPaymentRate = intent.getFloatExtra(DOWNPAYMENT_RATE_KEY, mDownPaymentRate);
        mRepaymentPeriod = intent.getIntExtra(REPAYMENT_PERIOD_KEY, mRepaymentPeriod);
    }

    @Override
    protected void initData() {
        // The login presenter is attached here so that the pushUser bridge handler can use it
        // later.
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);

        if (mProListDataPresenter == null) {
            mProListDataPresenter = new ProListDataPresenter();
        }

        // The request is built only once, so later calls keep the filters and page index already
        // set on it. The car price is parsed only when it is non-empty, and Double.parseDouble
        // throws on non-numeric text.
        if (mProListDataRequest == null) {
            mProListDataRequest = new ProListDataRequest();
            mProListDataRequest.setCarId(mCardId);
            mProListDataRequest.setDealerId(mDealerId);

            if (!StrUtil.isEmpty(mCarPrice)) {
                mProListDataRequest.setCarPrice(Double.parseDouble(mCarPrice));
            }

            mProListDataRequest.setDownPaymentRate(mDownPaymentRate);
            mProListDataRequest.setRepaymentPeriod(mRepaymentPeriod);
        }

        // The view is attached before the first load so the presenter has somewhere to report
        // results.
        mProListDataPresenter.attachView(this);
        mProListDataPresenter.getProListData(mProListDataRequest);

        // The permission request starts alongside the first load, and callPhone depends on its
        // outcome.
        permissions();
    }

    /**
     * 初始化还款期数变更控件
     */
    public void initRepaymentPeriodView() {
        mRepaymentPeriodTabView.setTextColor(getResources()
                .getColor(R.color.color_font_red));

        if (mRepaymentPeriodTabView != null) {
            // The period is formatted into the prolist_repayment_period string resource; for
            // example, 36 is passed in as "36".
            String text = String
                    .format(YXCarLoanApp.getAppContext()
                                    .getString(R.string.prolist_repayment_period),
                            String.valueOf(mRepaymentPeriod));

            mRepaymentPeriodTabView.setText(text);

            // The same show and dismiss toggle as the down-payment tab, also anchored on mTabView.
            mRepaymentPeriodTabView.setTabItemOnClickListener(new ExpendTabItemView.TabItemViewOnClickListener() {
                @Override
                public void onClick(boolean checkedState) {
                    if (checkedState) {
                        mRepaymentPeriodPopupWindow
                                .showPopupWindow(mTabView);
                    } else {
                        mRepaymentPeriodPopupWindow
                                .dismiss();
                    }
                }
            });
        }

        if (mRepaymentPeriodPopupWindow == null) {
            mRepaymentPeriodPopupWindow = new RepaymentPeriodPopupWindow(this);
        }

        // Any dismissal resets this tab in the same way the down-payment popup resets its tab.
        mRepaymentPeriodPopupWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mRepaymentPeriodTabView != null) {
                    mRepaymentPeriodTabView.setState(false);
                    mRepaymentPeriodTabView.setTextColor(ExpendTabItemView.COLOR_APP_READ);
                }
            }
        });

        ListView listView = mRepaymentPeriodPopupWindow.getListView();

        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                    RepaymentPeriodPopupWindow.RepaymentPeriodListViewAdapter adapter = (RepaymentPeriodPopupWindow.RepaymentPeriodListViewAdapter) parent.getAdapter();

                    if(adapter != null) {
                        adapter.setRepaymentPeriodMark(position);
                        if(mRepaymentPeriodPopupWindow != null) {
                            mRepaymentPeriodPopupWindow.dismiss();
                        }

                        if (mRepaymentPeriodTabView != null) {
                            mRepaymentPeriodTabView.setText(adapter
                                    .getMarkedText());
                        }

                        // The row's string becomes the new period through Integer.parseInt, which
                        // throws on non-numeric text. An empty value changes nothing.
                        String item = (String) adapter.getItem(position);
                        if (!StrUtil.isEmpty(item)) {
                            if (mProListDataRequest != null) {
                                mProListDataRequest.setRepaymentPeriod(Integer
                                        .parseInt(item));
                            }

                            // As with the rate filter, the list reloads through the refresh
                            // started by this call, not through a direct request here.
                            mProListDataView.setRefreshing();
                        }

                    }
                }
            });
        }
    }

    /**
     * 初始化标题栏控件
     */
    public void initTitleView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.prolist_title));

        // The left title action only closes this activity.
        mTitleView.setLeftViewClickEvent(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }

        });

        mTitleView.setLeftImgBackground(R.mipmap.back);
    }

    @Override
    protected void initView() {
        initTitleView();
        initDownPaymentView();
        initRepaymentPeriodView();

        // Only pull-down refresh is enabled on the pull-to-refresh side. Further pages depend on
        // setEndLoadEnable, which updateProListData keeps on only while pages remain.
        mProListDataView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mProListDataView.setOnRefreshListener(this);
        mProListDataView.setEndLoadEnable(true);
        // The empty-state layout starts hidden and is shown later by updateProListData or
        // showNoDataView.
        notData.setVisibility(View.GONE);
    }

    /**
     * 更新页面上控件的值
     * @param mProListData 金融方案列表数据
     */
    @Override
    public void updateProListData(ProListData mProListData) {
        // The response is stored even when it is null, but a null response changes nothing else on
        // screen.
        this.mProListData = mProListData;

        if(mProListData != null) {
            notData.setVisibility(View.GONE);
            List<ProListData.ProductInfo> productInfoList = mProListData
                    .getProductInfos();

            // A non-null but empty product list shows the empty layout and ends the refresh, but
            // keeps any rows already in the adapter. A null list goes to the else branch instead.
            if(productInfoList != null && productInfoList.size() == 0) {
                notData.setVisibility(View.VISIBLE);

                if(mProListDataView != null) {
                    mProListDataView.onRefreshComplete();
                }

            } else {
                // The adapter and the row click listener are created on the first response that
                // reaches this branch, and are reused for every later page.
                if(mProListDataAdapter == null) {
                    mProListDataAdapter = new ProListDataAdapter();
                    mProListDataAdapter.setProListDataClickListener(this);

                    if(mProListDataView != null) {
                        mProListDataView.setAdapter(mProListDataAdapter);
                    }

                    setProListOnclickListener();
                }

                // This flag is set by requestFilterData. The page is appended, the flag is
                // cleared, and mTotalPage keeps the value computed from the first page.
                if(mScrollToFootEnd) {
                    mProListDataAdapter.insertData(productInfoList);
                    mScrollToFootEnd = false;
                } else {
                    // The page count is recomputed only on a replacing load, at 6 rows per page,
                    // rounding up. For example, 13 rows gives 13 / 6 = 2 plus 1 for the remainder,
                    // so 3 pages, while 12 rows gives exactly 2.
                    int rowCount = mProListData.getRowCount();

                    // 每页6条，计算总页数
                    if (rowCount % 6 == 0) {
                        mTotalPage = rowCount / 6;
                    } else {
                        mTotalPage = rowCount / 6 + 1;
                    }

                    mProListDataAdapter.updateData(productInfoList);

                }

                if(mProListDataView != null) {
                    mProListDataView.onRefreshComplete();
                    // End loading stays on only while pages remain: on page 1 of 3 it is on, and
                    // on page 3 of 3 it is off.
                    mProListDataView.setEndLoadEnable(mPageIndex < mTotalPage);
                }
            }
        }
    }

    /**
     * These login-view callbacks are required by UserLoginPasswordContract.View. Each one does
     * nothing or returns null, except getContext, which returns this activity.
     */
    @Override
    public void openMainActivity() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showPhoneNumErr() {

    }

    @Override
    public void showPasswordErr() {

    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    /**
     * 重置到第一页并请求购车列表数据
     */
    public void requestData4Reset() {
        // Clearing mScrollToFootEnd makes the next response replace the rows and recompute
        // mTotalPage instead of appending.
        mPageIndex = 1;
        mScrollToFootEnd = false;

        mProListDataView.setRefreshing();

        if (mProListDataRequest != null) {
            mProListDataRequest.setPageIndex(mPageIndex);
        }

        if (mProListDataPresenter != null) {
            mProListDataPresenter.getProListData(mProListDataRequest);
        }
    }

    /**
     * 请求下一页购车列表数据
     */
    public void requestFilterData() {
        // The index advances before the check, and a request is sent only if the new index is
        // within mTotalPage. For example, moving from page 3 to page 4 with 3 pages sends nothing.
        mPageIndex++;

        if (mPageIndex <= mTotalPage) {
            // Tells updateProListData to append this page to the end of the list.
            mScrollToFootEnd = true;

            if (mProListDataRequest != null) {
                mProListDataRequest.setPageIndex(mPageIndex);
            }

            if (mProListDataPresenter != null) {
                mProListDataPresenter
                        .getProListData(mProListDataRequest);
            }
        }
    }

    /**
     * Shown by callPhone while the permission flag is false; the dialog is skipped once the
     * activity is finishing.
     */
    public void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_tel_err));
        builder.setTitle(getString(R.string.hint_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        if (!isFinishing()){
            builder.create().show();
        }
    }

    /**
     * A pull-down always restarts from page 1 with the current filters.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData4Reset();
    }

    /**
     * A pull-up asks for the next page, if one remains.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        requestFilterData();
    }

    public void setProListOnclickListener() {
        if (mProListDataView != null) {
            mProListDataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                    // Rows are read back through HeaderViewListAdapter, whose getItem offsets
                    // header rows so that the position maps onto the product adapter. A null item
                    // opens nothing, and the car and product ids are narrowed to int for the
                    // details screen.
                    HeaderViewListAdapter adapter = (HeaderViewListAdapter) parent.getAdapter();
                    if(adapter != null) {
                        ProductInfo productInfo = (ProductInfo) adapter.getItem(position);
                        if (productInfo != null) {
                            NewCarProductDetailsActivity.openActivity(FinancialInfoListActivity.this, (int) mCardId, (int) productInfo.getId(), mDealerId, mSourceId);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These hooks act only after the first booking has created the presenter: it is registered
        // on resume, unregistered on pause and cancelled on destroy.
        if (mProductSubmitPresenter != null) {
            mProductSubmitPresenter.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mProductSubmitPresenter != null) {
            mProductSubmitPresenter.unRegister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProductSubmitPresenter != null) {
            mProductSubmitPresenter.cancel();
        }
    }

    @Override
    protected void onErrorReload() {
        super.onErrorReload();
        // Retries with the current request, so the page index and filters in force at the failure
        // are used again.
        mProListDataPresenter.getProListData(mProListDataRequest);
    }

    @Override
    public void submitOrder(ProductInfo productInfo) {
        // For a user without a stored id, the pushUser handler is registered before the booking
        // starts; each such call registers it again.
        if(!UserModel.getInstance().isExistUserId()) {
            addPushuserBridgeHanlder();
        }
        submitRequest(productInfo);
    }

    /**
     * 方案预约
     * @param productInfo
     */
    private void submitRequest(ProductInfo productInfo) {
        if (productInfo != null) {
            // Builds the booking from the product, the launch extras and the current city, with
            // busLine fixed at 1 and ids narrowed to int. The down payment and loan amount are set
            // only when their strings are non-empty, and Double.parseDouble throws on non-numeric
            // text. A null product sends nothing.
            ProductSubmitRequest request = new ProductSubmitRequest("/App/Api/Config/OrderApplication");
            request.setLoanPackageId(String.valueOf(productInfo.getPackageId()));
            request.setProductId((int) productInfo.getId());
            request.setCardId((int) mCardId);
            request.setCardPrice(mCarPrice);
            request.setBusLine(1);
            request.setSource(mSourceId);
            request.setCompanyId(productInfo.getCompanyId());
            request.setDealerId(mDealerId);
            if (!StrUtil.isEmpty(mDownPayment)) {
                request.setDownPayment(Double.parseDouble(mDownPayment));
            }
            if (!StrUtil.isEmpty(mLoanMoney)) {
                request.setLoanAmount(Double.parseDouble(mLoanMoney));
            }
            ProListData.AdviserInfo adviserInfo = productInfo.getAdviserInfo();
            if (adviserInfo != null) {
                // The adviser id is optional and is left unset when the product has no adviser.
                request.setAdviserId(String.valueOf(adviserInfo.getId()));
            }
            request.setCityId(CityListModel.getInstance().getMyCityId());

            // The presenter is created once and reused, and each booking replaces its request
            // before start.
            if (mProductSubmitPresenter == null) {
                mProductSubmitPresenter = new ProductSubmitPresenter();
            }
            mProductSubmitPresenter.setProductSubmitRequest(request);
            mProductSubmitPresenter.start(this);
        }
    }

    /**
     * 致电咨询
     */
    @Override
    public void callPhone(final ProductInfo productInfo) {
        // Without the permission flag, only the tip dialog appears and nothing is dialled.
        if(!permissionsBool){
            showTip();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The shown number is a fixed fallback when there is no product, adviser or CN400 value.
        // Otherwise it is CN400, followed by a comma and ExTen when stringAndZeroIsNull reports
        // ExTen as present; for example, CN400 A and ExTen B give A,B.
        if(productInfo == null || productInfo.getAdviserInfo() == null ||
                StrUtil.isEmpty(productInfo.getAdviserInfo().getCN400())) {
            builder.setMessage("4000-000-000");
        } else {
            if(!Utils.stringAndZeroIsNull(productInfo.getAdviserInfo().getExTen())) {
                builder.setMessage(productInfo.getAdviserInfo().getCN400()
                        + "," + productInfo.getAdviserInfo().getExTen());
            } else {
                builder.setMessage(productInfo.getAdviserInfo().getCN400());
            }

        }

        builder.setTitle("致电咨询");
        builder.setPositiveButton("呼叫", new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int
                            which) {
                        Intent intent;
                        // The tel: URI repeats the same three-way choice as the message, so the
                        // number shown and the number called stay in step.
                        if(productInfo == null || productInfo.getAdviserInfo() == null ||
                                StrUtil.isEmpty(productInfo.getAdviserInfo().getCN400())) {
                            intent = new Intent("android.intent.action.CALL",
                                    Uri.parse("tel:4000-000-000"));
                        } else {
                            if(!Utils.stringAndZeroIsNull(productInfo.getAdviserInfo().getExTen())){
                                intent = new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:" + productInfo.getAdviserInfo().getCN400()
                                                + "," + productInfo.getAdviserInfo().getExTen()));
                            } else {
                                intent = new Intent("android.intent.action.CALL",
                                        Uri.parse("tel:" + productInfo.getAdviserInfo().getCN400()));
                            }
                        }
                        // The CALL action places the call directly, which needs CALL_PHONE, hence
                        // the flag check at the top.
                        startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // The dialog is shown only while the activity is not finishing.
        if (!isFinishing()){
            builder.create().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first entry of grantResults is checked. A denial leaves the flag as it
                // was, and other request codes are ignored.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsBool = true;
                }
                break;
            default:
                break;
        }
    }
}
