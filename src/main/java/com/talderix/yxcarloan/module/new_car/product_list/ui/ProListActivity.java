/*
 * Shows loan products for one car as a paged list: a header holds the car introduction, the
 * down-payment and term slider and the filter bar, and a footer holds an ad block. initData asks
 * for the introduction, the footer ad and the filter options. Only when the introduction arrives
 * does updateProListInstroduce fill in the car price and id and fetch the first page of products.
 * Slider, sort, filter and discount callbacks all edit the shared mProListDataRequest and call
 * requestData4Reset. A pull-up loads the next page through requestFilterData, and mPageIndex,
 * mTotalPage, mScrollToFootEnd and pullUpBoolean decide whether a response replaces or extends the
 * adapter.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.AddEventTagUtils;
import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.ui.AdHolder;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.product_details.contract.ProductTraceContract;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductSubmitPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductTracePresenter;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.new_car.product_list.contract.AdProListContract;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListConditionContract;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListDataContract;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListInstroduceContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListDataRequest;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.AdProListPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListConditionPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListDataPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.presenter.ProListInstroducePresenter;
import com.talderix.yxcarloan.module.user.user_feedback.FeedbackActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.DensityUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.ShareUtil;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * 产品列表
 */
public class ProListActivity extends BaseAppCompatActivity implements ProductTraceContract.View, AdProListContract.View, ProListConditionContract.View, ProListDataContract.View,
        ProListInstroduceContract.View, CascadeConditionView.CasecadeConditionListener, ProListDataAdapter.ProListDataClickListener, ProListLoanView.OnItemMoveListener
        , UserLoginPasswordContract.View,PullToRefreshBase.d<ListView>{

    @Bind(R.id.title_view)
    TitleView mTitleView;

    /**
     * Pull-to-refresh list holding every product row; the header views, the no-data notice and the
     * ad footer all sit inside its refreshable ListView.
     */
    @Bind(R.id.prolist_data)
    EndLoadListView mProListDataView;
    /**
     * Copy of the filter bar fixed to the layout, apart from the one that scrolls inside the list
     * header; CascadeConditionView takes both and switches the fixed copy's visibility from scroll
     * offsets.
     */
    @Bind(R.id.condition_header_view)
    ProListConditionView mFixedConditionView;

    /**
     * Found inside the header inflated by addProListHeader, so it stays null until initView has
     * run; that is why most callers check it for null.
     */
    ProlistInstroduceView mProListInstroduceView;

    /**
     * Slider view for down-payment rate and term, also taken from the inflated header; the
     * activity listens to it through onDownPaymentItemMove and onStageItemMove.
     */
    ProListLoanView mProListLoanView;

    /**
     * Created lazily by the first non-empty list response and then reused; new pages are either
     * inserted into it or replace its rows.
     */
    ProListDataAdapter mProListDataAdapter;

    /**
     * Filter bar that scrolls with the list header; handed to CascadeConditionView together with
     * mFixedConditionView.
     */
    ProListConditionView mConditionView;
    /**
     * No-data notice, inflated once and reused, added as a list header by addNoDataViewHeader and
     * removed again by requestData4Reset.
     */
    View notData;

    CascadeConditionView mCascadeConditionView = null;

    /**
     * Built on the first tap of the right title button and kept, so later taps only toggle it.
     */
    private PopupWindow titleMorePopupWindow;
    private ProListConditionPresenter mProListConditionPresenter;
    private ProductTracePresenter mProductTracePresenter;
    private ProductSubmitPresenter mProductSubmitPresenter; //申请意向提交

    /**
     * Latest introduction response; share, item clicks, showing the title menu button and the car
     * price in submissions all read it.
     */
    private ProListIntroduce mProListIntroduce;

    /**
     * Latest list response; submitRequest parses its down payment and loan amount, so a submission
     * needs a list response first.
     */
    private ProListData mProListData;

    /**
     * Product of the most recent submit attempt, kept so that a result for request code 10001 can
     * resubmit the same product without the row being tapped again.
     */
    private ProListData.ProductInfo mSubmitedProListInfo;

    private ProListCondition mProListCondition;
    private AdProListPresenter mAdProListPresenter;
    @Bind(R.id.suspension)
    SimpleDraweeView suspension;
    /**
     * Link opened by the floating image; an empty value hides the image's action, because
     * OnSuspensionClick does nothing then.
     */
    private String suspensionUrl = "";
    /**
     * Gate for both call dialogs. It only turns true, from the permission callback or from
     * onRequestPermissionsResult, and while false the user gets showTip instead of a dialer.
     */
    private boolean permissionsBool = false;
    /**
     * Request code handed to AndPermission2 and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    /**
     * Footer ad block, created in addProListHeader; ad callbacks hide it or fill it.
     */
    private AdHolder adProListHolder;

    /**
     * Default 0.3 comes from onCreateBundle when the caller passes no rate; it seeds the request,
     * the slider and the intro view.
     */
    private float mDownPaymentRate; //列表页计算参数
    /**
     * Default 36 comes from onCreateBundle when the caller passes no term.
     */
    private int mRepaymentPeriod;//列表页计算参数
    private static final int fromType = 1;//列表页传1 表示列表页
    private PushUserPresenter pushPresenter;
    /**
     * True while a pull-up page load is pending; showNoDataView then keeps the rows already shown
     * instead of clearing them.
     */
    private boolean pullUpBoolean = false;

    /**
     * Shows the no-data notice as an extra list header and scrolls to the top so it is in view.
     */
    private void addNoDataViewHeader() {
        if(mProListDataView!=null){
            ListView listView = mProListDataView.getRefreshableView();
            if(listView!=null){
                if(notData == null){
                    // Inflated against the list for layout parameters but not attached (false);
                    // attaching happens through addHeaderView.
                    notData = getLayoutInflater().inflate(R.layout.layout_no_data,mProListDataView,false);
                }
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                notData.setLayoutParams(params);
                listView.getHeaderViewsCount();
                // Adds the notice only while the list holds exactly two headers. After one add the
                // count is three, so repeated empty results do not stack copies until
                // requestData4Reset removes it.
                if(listView.getHeaderViewsCount() == 2){
                    listView.addHeaderView(notData);
                }
                listView.setSelection(0);
            }
        }
    }

    /**
     * Inflates the header holding the introduction, slider and filter bar, pulls those three views
     * out of it, and puts the ad block in as a list footer.
     */
    private void addProListHeader(){
        if(mProListDataView!=null){
            ListView listView = mProListDataView.getRefreshableView();
            if(listView!=null){
                // The header fills the list width and height via MATCH_PARENT, unlike the no-data
                // notice, which wraps its content.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                View view = getLayoutInflater().inflate(R.layout.layout_prolist_header,mProListDataView,false);
                if(view!=null){
                    view.setLayoutParams(params);
                    listView.addHeaderView(view);
                    mProListInstroduceView = (ProlistInstroduceView) view.findViewById(R.id.prolist_instroduce);
                    mProListLoanView = (ProListLoanView)view.findViewById(R.id.prolist_loan_view);
                    mConditionView = (ProListConditionView)view.findViewById(R.id.condition_view);
                }
                adProListHolder=new AdHolder(this);

                // The ad holder's root is wrapped in a new LinearLayout, and that wrapper is what
                // the list gets as its footer.
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.addView(adProListHolder.getRootView());
                listView.addFooterView(linearLayout);
            }
        }
    }

    /**
     * Registers a web bridge handler named "pushUser". When the page sends JSON with a non-empty
     * tel and token, the token goes through AESUtil.decode and both are passed to
     * pushPresenter.login. Empty data or a missing field does nothing, and the callback function
     * is never invoked.
     */
    private void addPushuserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel h5PushUserModel = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String tel = h5PushUserModel.getTel();
                    String token = h5PushUserModel.getToken();
                    if (!StrUtil.isEmpty(tel) && !StrUtil.isEmpty(token)) {
                        String psw = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(tel, psw);
                        }
                    }
                }
            }
        });
    }

    /**
     * Readies a URL for appended query parameters: "a?x=1" becomes "a?x=1&", "a" becomes "a?", and
     * an empty or null URL becomes "", so the caller's parameters then stand alone.
     */
    private String addString(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            return url + "&";
        } else {
            return url + "?";
        }
    }

    /**
     * One parameter object reused for every ad load; loadFooterAd sets its type again each time.
     */
    private AdParam mAdParam = new AdParam();

    /**
     * Loads the footer ads; results come back through loadProListAdSuccess or
     * loadProListAdFailure.
     */
    private void loadFooterAd() {
        mAdParam.type = "3";
        mAdProListPresenter.loadProListAdList(mAdParam);
    }

    /**
     * Each opener only packs extras under the keys read in onCreateBundle ("carId", "dealerId",
     * "SerialId" with capital S, "sourceId", "downPaymentRate", "repaymentPeriod"); any extra left
     * out falls back to that method's default.
     */
    public static void openActivity(Activity activity,int carId) {
        Intent intent = new Intent(activity, ProListActivity.class);
        intent.putExtra("carId", carId);
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity,int carId,int serialId,String dealerId,String sourceId){
        Intent intent = new Intent(activity, ProListActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("SerialId", serialId);
        intent.putExtra("sourceId",sourceId);
        activity.startActivity(intent);

    }

    /**
     * Opens the user's loan order page in a web view. Login parameters go first when a user id and
     * a real token exist, and CityId is always added. The link comes from home-dynamic entry 203,
     * with a built-in link used when that entry or its link is missing.
     */
    private void openLoanManagerListActivity() {
        HomeDynamic loanManagerHomeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(203);
        String params = "";
        // A token made of a single space counts as missing, just like an empty one.
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            params = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        // The separator depends on what came before: a logged-out user gets "CityId=5", while a
        // logged-in one gets "LoanUserID=…&AccessToken=…&CityId=5".
        if (TextUtils.isEmpty(params)) {
            params = params + "CityId=" + CityListModel.getInstance().getMyCityId();
        } else {
            params = params + "&CityId=" + CityListModel.getInstance().getMyCityId();
        }
        // The go-home bridge handler is registered before the web view opens, so the page can use
        // it from its first load.
        BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(this);
        if (loanManagerHomeDynamic == null || TextUtils.isEmpty(loanManagerHomeDynamic.getLikeUrl())) {
            WebViewActivity.openWebView(this, YXCarLoanApp.getAppContext().getString(R.string.user_center_car_loan_order), addString("https://i.m.loans.example/Jump?ReturnUrl=http%3a%2f%2fi.m.loans.example%2fMyOrder%2fIndex%3fHidetype%3d7") + params, true);
        } else {
            WebViewActivity.openWebView(this, YXCarLoanApp.getAppContext().getString(R.string.user_center_car_loan_order), addString(loanManagerHomeDynamic.getLikeUrl()) + params, true);
        }
    }

    /**
     * Opens the list with no extras, so car id and serial id are 0, dealer and source are null,
     * and rate and term are 0.3 and 36.
     */
    public static void openProListActivity(Context context) {
        Intent intent = new Intent(context, ProListActivity.class);
        context.startActivity(intent);
    }

    public static void  openProListActivity(Context context, int carId, String dealerId){
        Intent intent = new Intent(context, ProListActivity.class);
        intent.putExtra("carId",carId);
        intent.putExtra("dealerId", dealerId);
        context.startActivity(intent);
    }

    public static void openSerialIdAndSourceIdActivity(Activity activity,int serialId,String sourceId){
        Intent intent = new Intent(activity,ProListActivity.class);
        intent.putExtra("SerialId", serialId);
        intent.putExtra("sourceId", sourceId);
        activity.startActivity(intent);
    }

    public static void openSourceIdActivity(Activity activity,int carId,String sourceId){
        Intent intent = new Intent(activity,ProListActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("sourceId", sourceId);
        activity.startActivity(intent);
    }

    public static void openSourceIdActivity(Activity activity,int carId,String dealerId,String sourceId){
        Intent intent = new Intent(activity,ProListActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("sourceId", sourceId);
        activity.startActivity(intent);
    }

    /**
     * The only opener that passes a down-payment rate and repayment term; every other one leaves
     * those at 0.3 and 36.
     */
    public static void openSourceIdActivity(Activity activity,int carId, String dealerId, String sourceId,float downPaymentRate,int repaymentPeriod){
        Intent intent = new Intent(activity,ProListActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("downPaymentRate", downPaymentRate);
        intent.putExtra("repaymentPeriod", repaymentPeriod);
        activity.startActivity(intent);
    }

    /**
     * Checks CALL_PHONE and requests it along with two storage permissions. hasPermission sets
     * permissionsBool; results that come back through the system dialog are handled in
     * onRequestPermissionsResult.
     */
    private void permissions() {
        AndPermission2.with(this).requestCode(REQUEST_CODE_ASK_PERMISSIONS).callback(new PermissionCallBack() {
            @Override
            public void shouldShowRequestPermissionRationale() {

            }

            @Override
            public boolean isHaveCallBack() {
                return false;
            }

            @Override
            public void hasPermission() {

                permissionsBool = true;
            }
        }).checkPermission(Manifest.permission.CALL_PHONE).requestPermission(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS).start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first grant result decides, so a grant of the first requested
                // permission enables calling even if later ones are refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsBool = true;
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提交申请意向
     */
    private void submitRequest() {
        submitRequest(mSubmitedProListInfo);
    }

    /**
     * Builds the order application request from the chosen product, the current car, dealer and
     * source, the introduction's car price, the list response's down payment and loan amount, and
     * the user's city, then starts the submit presenter. A null product is still stored but sends
     * nothing.
     */
    private void submitRequest(ProListData.ProductInfo proListdeInfo) {
        mSubmitedProListInfo = proListdeInfo;
        if (proListdeInfo != null) {
            ProductSubmitRequest request = new ProductSubmitRequest("/App/Api/Config/OrderApplication");
            request.setLoanPackageId(String.valueOf(proListdeInfo.getPackageId()));
            // The product id is narrowed from its getter's type to int, as the request setter
            // expects.
            request.setProductId((int)proListdeInfo.getId());
            request.setBusLine(1);
            request.setCardId(mCarId);
            if (mProListIntroduce != null) {
                ProListIntroduce.CarPrice carPrice = mProListIntroduce.getCarPrice();
                if (carPrice != null) {
                    request.setCardPrice(String.valueOf(carPrice.getCarPriceText()));
                }

            }
            request.setSource(mSourceId);
            request.setFromType(fromType);
            request.setCompanyId(proListdeInfo.getCompanyId());
            request.setDealerId(mDealerId);
            // The down payment and loan amount are strings in the list response and are parsed
            // here, so mProListData must be set and its values must be numeric.
            request.setDownPayment(Double.parseDouble(mProListData.getDownPayment()));
            request.setLoanAmount(Double.parseDouble(mProListData.getLoanMoney()));

            ProListData.AdviserInfo adviserInfo = proListdeInfo.getAdviserInfo();
            if (adviserInfo != null){
                request.setAdviserId(String.valueOf(adviserInfo.getId()));
            }
            request.setCityId(CityListModel.getInstance().getMyCityId());
            // The submit presenter is created lazily on first use, so onResume, onPause and
            // onDestroy only reach it after a submission has happened.
            if (mProductSubmitPresenter == null) {
                mProductSubmitPresenter = new ProductSubmitPresenter();
            }
            mProductSubmitPresenter.setProductSubmitRequest(request);
            mProductSubmitPresenter.start(this);
        }
    }


    @OnClick(R.id.suspension)
    void OnSuspensionClick() {
        if (!TextUtils.isEmpty(suspensionUrl)) {
            a_2.a("finance_table_ball");
            MobclickAgent.onEvent(this, "finance_table_ball");
            String params = "";
            // A token of a single space is treated as no token, so only the city id is sent.
            if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                params = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            if (TextUtils.isEmpty(params)) {
                params = params + "CityId=" + CityListModel.getInstance().getMyCityId();
            } else {
                params = params + "&CityId=" + CityListModel.getInstance().getMyCityId();
            }
            if (!UserModel.getInstance().isExistUserId()) {
                addPushuserBridgeHanlder();
            }
            // The loan-manager bridge handler is added before the web view is opened.
            BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(this);
            WebViewActivity.openWebView(this, "", addString(suspensionUrl) + params, true);
        }

    }

    /**
     * Registers a "goList" bridge handler that opens a fresh product list with no extras;
     * onDestroy removes it by the same name.
     */
    public void addLoanToolBoxHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("goList", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openProListActivity(ProListActivity.this);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prolist;
    }

    public TitleView getTitleView() {
        return mTitleView;
    }


    /**
     * A car id of 0 means none was given; updateProListInstroduce then takes the id from the
     * introduction response.
     */
    private int mCarId = 0;

    private int mSerialId = 0;
    /**
     * The "0" defaults here are replaced in onCreateBundle, where getStringExtra returns null for
     * a missing extra.
     */
    private String mDealerId = "0";
    private String mSourceId = "0";

    private ProListInstroducePresenter mProListInstroducePresenter = null;
    private ProListDataPresenter mProListDataPresenter = null;
    @Override
    protected void onCreateBundle(Bundle bundle) {
        // Reads the launch extras into fields. These fields drive every later request, and the
        // fallbacks are car and serial id 0, rate 0.3 and term 36.
        c.a().a(this);
        Intent intent = getIntent();
        mCarId = intent.getIntExtra("carId", 0);
        mDealerId = intent.getStringExtra("dealerId");
        mSourceId = intent.getStringExtra("sourceId");
        mSerialId = intent.getIntExtra("SerialId",0);
        mDownPaymentRate = intent.getFloatExtra("downPaymentRate", 0.3f);
        mRepaymentPeriod = intent.getIntExtra("repaymentPeriod", 36);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "goList" bridge handler and cancels any running submission.
        c.a().d(this);
        BridgeHanlderManger.getInstance().removeBridgeHanlder("goList");
        if(mProductSubmitPresenter != null){
            mProductSubmitPresenter.cancel();
        }
    }

    @Override
    protected void initData() {
        if(mProductTracePresenter == null){
            mProductTracePresenter = new ProductTracePresenter();
        }
        if(mProListInstroducePresenter == null){
            mProListInstroducePresenter = new ProListInstroducePresenter();
        }
        mProListInstroducePresenter.attachView(this);
        mProListInstroducePresenter.getProListIntroduce(mCarId,mSerialId,mDealerId);

        mAdProListPresenter = new AdProListPresenter();
        mAdProListPresenter.attachView(this);
        loadFooterAd();
        if(mProListDataPresenter == null){
            mProListDataPresenter = new ProListDataPresenter();
        }
        // The request is built once and kept, so filters, sort and slider changes set on it
        // survive every later reload; only the page index and the changed field are rewritten.
        if(mProListDataRequest == null){
            mProListDataRequest = new ProListDataRequest();
            mProListDataRequest.setCarId(mCarId);
            mProListDataRequest.setDownPaymentRate(mDownPaymentRate);
            mProListDataRequest.setRepaymentPeriod(mRepaymentPeriod);
            // These setters run only if the header views already exist, which depends on initView
            // having run first.
            if (mProListInstroduceView != null) {
                mProListInstroduceView.setDownPaymentRate(mDownPaymentRate);
                mProListInstroduceView.setSourceId(mSourceId);
            }
            if (mProListInstroduceView != null) {
                mProListInstroduceView.setRepaymentPeriod(mRepaymentPeriod);
            }
        }
        mProListDataPresenter.attachView(this);
        mProductTracePresenter.attachView(this);

        if(mProListConditionPresenter == null){
            mProListConditionPresenter = new ProListConditionPresenter();
        }
        mProListConditionPresenter.attachView(this);

        mProListConditionPresenter.getProListConditon();
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
        // The permission request starts last, after every presenter is attached.
        permissions();
    }



    @Override
    protected void initView() {
        initTitleView();
        addProListHeader();
        initCasCadeConditionView();
        initScrollLoadView();
        if(mProListLoanView!=null){
            mProListLoanView.setData(mDownPaymentRate,mRepaymentPeriod);
        }
        if(mProListInstroduceView!=null){
            mProListInstroduceView.setParent(this);
        }
        if(mProListLoanView!=null){
            mProListLoanView.setOnItemMoveListener(this);
        }
        // Refresh is by pulling from the top; paging further down is enabled through
        // setEndLoadEnable, whose state each list response updates.
        mProListDataView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mProListDataView.setOnRefreshListener(this);
        mProListDataView.setEndLoadEnable(true);
        // Shows the floating image right away when home-dynamic data already exists;
        // updateHomeDynamic ignores its event argument, so null is passed.
        if (HomeDynamicModel.getInstance().isExist()) {
            updateHomeDynamic(null);
        }
    }

    /**
     * On scroll, passes the first visible child's absolute top offset and the first visible index
     * to the cascade view so it can show or hide the fixed filter bar.
     */
    public void initScrollLoadView(){
        if(mProListDataView!=null){
            mProListDataView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (view == null) {
                        return;
                    }
                    // Index 0 means the top of the list is in view, and nothing is passed on in
                    // that case.
                    if (firstVisibleItem > 0) {
                        View headerView = view.getChildAt(0);
                        if (headerView != null) {
                            int offetTop = headerView.getTop();
                            if (mCascadeConditionView != null) {
                                mCascadeConditionView.setFixedConditonViewVisiableState(Math.abs(offetTop), firstVisibleItem);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Each slider move stores the new value on the shared request and reloads from page 1.
     */
    @Override
    public void onDownPaymentItemMove(float downPaymentRate) { //首付发生了变化
        if(mProListDataRequest!=null){
            mProListDataRequest.setDownPaymentRate(downPaymentRate);
            requestData4Reset();
        }
    }

    @Override
    public void onStageItemMove(int repaymentPeriod) { //期数发生了变化
        if(mProListDataRequest!=null){
            mProListDataRequest.setRepaymentPeriod(repaymentPeriod);
            requestData4Reset();
        }
    }

    /**
     * Built only once; it needs both filter-bar copies and receives the filter callbacks handled
     * further down in this activity.
     */
    public void initCasCadeConditionView(){
        if(mCascadeConditionView == null){
            mCascadeConditionView = new CascadeConditionView(mConditionView,mFixedConditionView);
            mCascadeConditionView.setParent(this);
            mCascadeConditionView.setCasecadeConditionListener(this);
        }
    }

    public void initTitleView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE1);
        mTitleView.setCenterTitleText(getString(R.string.prolist_title));

        // The back button only finishes this activity.
        mTitleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }
        });
        mTitleView.setLeftImgBackground(R.mipmap.back);

        mTitleView.setRightImgBackground(R.mipmap.title_more);
        // The right button toggles a menu with home, share, call, feedback and my-orders entries,
        // creating that menu on the first tap.
        mTitleView.setRightViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                HookUtil.hookOnClick("onClick", v);
                a_2.a("finance_table_shortcuts_serial");
                MobclickAgent.onEvent(ProListActivity.this, "finance_table_shortcuts_serial");
                if (titleMorePopupWindow == null) {
                    View contentView = getLayoutInflater().inflate(R.layout.layout_title_more, null);
                    contentView.findViewById(R.id.title_more_home).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HookUtil.hookOnClick("onClick", view);
                            a_2.a("new_car_prolist_menu_home_click_event");
                            MainActivity.openActivity(ProListActivity.this);
                            finish();
                        }
                    });
                    contentView.findViewById(R.id.title_more_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HookUtil.hookOnClick("onClick", view);
                            // Sharing needs the introduction response; the list response may still
                            // be null when passed.
                            a_2.a("new_car_prolist_menu_share_click_event");
                            if (mProListIntroduce != null) {
                                ShareUtil shareUtil = new ShareUtil(ProListActivity.this, mProListIntroduce,mProListData);
                                shareUtil.showShareDialog();
                            }

                        }
                    });
                    contentView.findViewById(R.id.title_more_service).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HookUtil.hookOnClick("onClick", view);
                            a_2.a("new_car_prolist_menu_service_click_event");
                            // 初始化，弹出对话框拨打电话
                            if (!permissionsBool) {
                                showTip();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ProListActivity.this);
                                builder.setTitle("致电咨询");
                                builder.setMessage("4000-000-000");
                                builder.setPositiveButton("呼叫",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                Intent intent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:4000-000-000"));
                                                startActivity(intent);
                                            }
                                        });

                                builder.setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                // The dialog is not shown once the activity is finishing.
                                if (!isFinishing()) {
                                    Dialog dialog = builder.create();
                                    dialog.show();
                                }
                            }
                        }
                    });

                    contentView.findViewById(R.id.title_more_feedbakc).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HookUtil.hookOnClick("onClick", view);
                            a_2.a("new_car_prolist_menu_feedback_click_event");
                            // Logged-out users are sent to login with code 20001; onActivityResult
                            // then opens feedback if the login succeeded.
                            if (UserModel.getInstance().isExistUserId()) {
                                FeedbackActivity.openActivity(ProListActivity.this);
                            } else
                                LoginActivity.openActivity(ProListActivity.this, 20001);
                        }
                    });
                    contentView.findViewById(R.id.title_more_myapply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HookUtil.hookOnClick("onClick", view);
                            a_2.a("new_car_prolist_menu_myapply_click_event");
                            // Logged-out users are sent to login with code 20002; onActivityResult
                            // then opens the orders page if the login succeeded.
                            if (UserModel.getInstance().isExistUserId()) {
                                openLoanManagerListActivity();
                            } else
                                LoginActivity.openActivity(ProListActivity.this, 20002);
                        }
                    });
                    // The menu is 110 dp by 220 dp, and is shown below the button shifted 70 dp
                    // left and 15 dp up.
                    titleMorePopupWindow = new PopupWindow(contentView, DensityUtil.dip2px(ProListActivity.this, 110), DensityUtil.dip2px(ProListActivity.this, 220));
                    titleMorePopupWindow.setFocusable(true);
                    // Setting a background drawable together with setOutsideTouchable lets a tap
                    // outside the popup dismiss it.
                    titleMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    titleMorePopupWindow.setOutsideTouchable(true);
                }

                if (titleMorePopupWindow.isShowing()) {
                    titleMorePopupWindow.dismiss();
                } else {
                    titleMorePopupWindow.showAsDropDown(v, -DensityUtil.dip2px(ProListActivity.this, 70), -DensityUtil.dip2px(ProListActivity.this, 15));
                }
            }
        });
        // The menu button stays hidden until updateProListData sees that an introduction has
        // arrived.
        mTitleView.setRightViewVisibility(View.GONE);
    }

    @Override
    public void updateProListInstroduce(ProListIntroduce proListInstroduce) {
        mProListIntroduce = proListInstroduce;
        if(mProListIntroduce!=null){
            if (mProListInstroduceView != null) {
                mProListInstroduceView.updateData(this,proListInstroduce);
            }
            ProListIntroduce.CarPrice carPrice = mProListIntroduce.getCarPrice();
            if(carPrice!=null){
                String carPriceText = carPrice.getCarPriceText();
                if(!StrUtil.isEmpty(carPriceText)){
                    // A non-empty price text is parsed as a double for the request, and the text
                    // itself goes to the intro view.
                    mProListDataRequest.setCarPrice(Double.parseDouble(carPrice.getCarPriceText()));
                    if(mProListInstroduceView!=null){
                        mProListInstroduceView.setCarPrice(carPriceText);
                    }
                }
            }

            // The carId extra was 0 or absent, so the id comes from the response and is written
            // into the request before the list fetch.
            if(mCarId == 0){
                mCarId = (int)proListInstroduce.getCarId();
                if(mProListDataRequest!=null){
                    mProListDataRequest.setCarId(mCarId);
                }
            }
            if(mProListDataPresenter!=null){
                mProListDataPresenter.getProListData(mProListDataRequest);
            }

            // Tracing uses 0 as the price when the price object is missing or its text is empty.
            if(carPrice != null){
                String carPriceString = carPrice.getCarPriceText();
                if(StrUtil.isEmpty(carPriceString)) {
                    carPriceString = "0";
                }
                mProductTracePresenter.uploadCarInfo(mCarId, 0, Double.parseDouble(carPriceString));
            }
            else
            {
                mProductTracePresenter.uploadCarInfo(mCarId, 0, 0);
            }


        }
    }

    private ProListDataRequest mProListDataRequest;

    @Override
    public void updateProListData(ProListData proListResponse) {
        mProListData = proListResponse;
        if(mProListIntroduce != null){
            mTitleView.setRightViewVisibility(View.VISIBLE);
        }
        if (proListResponse != null) {
            List<ProListData.ProductInfo> proListInfos = proListResponse.getProductInfos();
            // Only a non-null list of size 0 counts as empty; a null list takes the else branch
            // and reaches the adapter.
            boolean emptyList = proListInfos!=null && proListInfos.size() ==0;
            if (emptyList) {
                if(mProListDataView!=null) {
                    mProListDataView.onRefreshComplete();
                }
            }else {
                if(mProListLoanView!=null) {
                    mProListLoanView.updateDownPaymentAndDperiodization(proListResponse.getDownPayment(), proListResponse.getLoanMoney());
                }
                if (mProListInstroduceView != null) {
                    mProListInstroduceView.setDownPayment(proListResponse.getDownPayment());
                    mProListInstroduceView.setLoanMoney(proListResponse.getLoanMoney());
                }
                // The first non-empty response creates the adapter and also sets the row click
                // handler, so both happen once.
                if(mProListDataAdapter == null){
                    mProListDataAdapter = new ProListDataAdapter();
                    mProListDataAdapter.setProListDataClickListener(this);
                    if(mProListDataView!=null){
                        mProListDataView.setAdapter(mProListDataAdapter);
                    }
                    setProListOnclickListener();
                }
                // True only for a page requested by requestFilterData, whose rows are appended;
                // the flag is cleared so the next response replaces rows again.
                if (mScrollToFootEnd) {
                    mProListDataAdapter.insertData(proListInfos);
                    mScrollToFootEnd = false;
                } else {
                    // Total pages come from the row count at six rows a page, rounded up: 13 rows
                    // gives 13 % 6 = 1, so 13 / 6 + 1 = 3 pages, while 12 rows gives exactly 2.
                    int rowCount = proListResponse.getRowCount();
                    if (rowCount % 6 == 0) {
                        mTotalPage = rowCount / 6;
                    } else {
                        mTotalPage = rowCount / 6 + 1;
                    }
                    mProListDataAdapter.updateData(proListInfos);
                    if(mProListInstroduceView!=null) {
                        mProListInstroduceView.setTotalCount(proListResponse.getRowCount());
                    }

                }
                if(mProListDataView!=null) {
                    mProListDataView.onRefreshComplete();
                    // Loading more stays enabled only while the current page is below the total,
                    // e.g. page 3 of 3 turns it off.
                    mProListDataView.setEndLoadEnable(mPageIndex < mTotalPage);
                }
            }
        }
    }

    @Override
    public void showNoDataView() {
        if(mProListDataAdapter!=null && !pullUpBoolean){
            mProListDataAdapter.updateData(null);
        }
        if(mCascadeConditionView!=null){
            // Passes an offset of 0 and a first index of 1 to the cascade view, the same form of
            // values the scroll listener sends.
            mCascadeConditionView.setFixedConditonViewVisiableState(0, 1);
        }
        if(mProListDataView!=null){
            mProListDataView.onRefreshComplete();
        }
        if(!pullUpBoolean || (mProListDataAdapter!=null && mProListDataAdapter.listSize() == 0)){
            addNoDataViewHeader();
        }
        mProListDataView.setEndLoadEnable(false);
    }

    @Override
    public void updateProductList() {

    }

    /**
     * Opens product details for a tapped row once both the introduction and the list response
     * exist.
     */
    public void setProListOnclickListener(){
        if(mProListDataView!=null){
            mProListDataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HookUtil.hookOnItem("onItemClick", parent, view, position, id);
                    a_2.a("finance_table_package");
                    MobclickAgent.onEvent(ProListActivity.this, "finance_table_package");
                    if(mProListData!=null&&mProListIntroduce!=null){
                        // The list wraps the adapter in a HeaderViewListAdapter, so the position
                        // counts header rows too; getItem yields null for headers added without
                        // data, and those taps do nothing.
                        HeaderViewListAdapter hAdapter = (HeaderViewListAdapter) parent.getAdapter();
                        if (hAdapter != null) {
                            ProListData.ProductInfo productInfo = (ProListData.ProductInfo)hAdapter.getItem(position);
                            if(productInfo != null) {
                                NewCarProductDetailsActivity.openActivity(ProListActivity.this, (int)mProListIntroduce.getCarId(), (int)productInfo.getId(),mDealerId,mSourceId);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Login-view callbacks for the pushUser login give an empty account and password, and the
     * error callbacks do nothing.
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
    public void showPhoneNumErr() {

    }

    @Override
    public void showPasswordErr() {

    }

    /**
     * Page numbers start at 1; mTotalPage stays 0 until a replacing list response computes it.
     */
    private int mPageIndex = 1;
    private int mTotalPage = 0;

    /**
     * Moves to the next page and fetches it in append mode. The index is raised before the check,
     * so at page 3 of 3 it becomes 4, no request is sent, and only a reset brings it back to 1.
     */
    public void requestFilterData() {
        mPageIndex++;
        if (mPageIndex <= mTotalPage) {
            mScrollToFootEnd = true;
            if(mProListDataRequest!=null){
                mProListDataRequest.setPageIndex(mPageIndex);
            }
            if(mProListDataPresenter!=null){
                mProListDataPresenter.getProListData(mProListDataRequest);
            }
        }
    }
    ///刷新获取数据
    public void requestData4Reset() {
        mPageIndex = 1;
        mScrollToFootEnd = false;
        pullUpBoolean = false;
        if(notData!=null&&mProListDataView!=null){
            ListView listView = mProListDataView.getRefreshableView();
            if(listView!=null){
                listView.removeHeaderView(notData);
            }
        }
        if(mProListDataRequest!=null){
            mProListDataRequest.setPageIndex(mPageIndex);
        }
        if(mProListDataPresenter!=null){
            mProListDataPresenter.getProListData(mProListDataRequest);
        }
    }


    @Override
    public void updateDataForResorted(String sortName) {
        if(mProListDataRequest!=null){
            mProListDataRequest.setSortName(sortName);
            requestData4Reset();
        }
    }

    @Override
    public void updateConditionView(ProListCondition listCondition) {  ///更新界面
        if(listCondition!=null){
            if(mCascadeConditionView!=null){
                this.mProListCondition = listCondition;
                mCascadeConditionView.initConditionData(listCondition);
            }

        }
    }

    @Override
    public void promotionsStateChanged(boolean fullDiscount) {
        if(mProListDataRequest!=null){
            mProListDataRequest.setDiscount(fullDiscount);
            requestData4Reset();
        }
    }

    /**
     * Scrolls so the filter bar sits at the top: list position 1 is placed above the top by the
     * intro height plus the slider height plus twice 10 dp, e.g. 300 + 200 + 2×30 = 560 pixels.
     */
    @Override
    public void conditionViewScrollToTop() {
        if(mProListDataView!=null){
            ListView listView = mProListDataView.getRefreshableView();
            int offset = mProListInstroduceView.getMeasuredHeight() + mProListLoanView.getMeasuredHeight()
                    + DensityUtil.dip2px(YXCarLoanApp.getAppContext(), 10) * 2;
            if(listView!=null){
                listView.setSelectionFromTop(1, -offset);
            }
        }
    }



    /**
     * True when the adapter holds zero or one item, and false before any adapter exists.
     */
    public boolean isOnlyOneItem() {
        if(mProListDataAdapter!=null){
            boolean result = mProListDataAdapter.getCount() == 1||mProListDataAdapter.getCount()==0;
            return result;
        }
        return false;
    }



    @Override
    public Context getContext() {
        return this;
    }

    /**
     * True while the next list response must be appended rather than replace the rows.
     */
    private boolean mScrollToFootEnd = false;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullUpBoolean = false;
        if(mProListInstroducePresenter!=null){
            mPageIndex = 1;
            mScrollToFootEnd = false;
            if(mProListDataRequest!=null){
                mProListDataRequest.setPageIndex(mPageIndex);
            }
            mProListInstroducePresenter.getProListIntroduce(mCarId,mSerialId,mDealerId) ;
        }
        loadFooterAd();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        pullUpBoolean = true;
        requestFilterData();
    }

    @Override
    protected void onErrorReload() {
        if(mProListInstroducePresenter!=null){
            mProListInstroducePresenter.getProListIntroduce(mCarId,mSerialId,mDealerId);
        }
        loadFooterAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "finance_table_exposure");
        if(mProductSubmitPresenter!=null){
            mProductSubmitPresenter.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mProductSubmitPresenter!=null){
            mProductSubmitPresenter.unRegister();
        }
    }

    @Override
    public void submitOrder(ProListData.ProductInfo proList) {
        a_2.a("finance_table_apply");
        MobclickAgent.onEvent(this, "finance_table_apply");
        if (!UserModel.getInstance().isExistUserId()) { //未登录
            addPushuserBridgeHanlder();
        }
        submitRequest(proList);
    }

    @Override
    public void callPhone(final ProListData.ProductInfo product) {
        a_2.a("finance_table_tell");
        MobclickAgent.onEvent(this, "finance_table_tell");
        if (!permissionsBool) {
            showTip();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String phoneNumber;
            String extensionNumber;
            if (product!= null && product.getAdviserInfo() != null && !StrUtil.isEmpty(product.getAdviserInfo().getCN400())) {
                phoneNumber = product.getAdviserInfo().getCN400();
                extensionNumber = product.getAdviserInfo().getExTen();

                // The extension is shown after a comma unless Utils.stringAndZeroIsNull rejects
                // it.
                if (!Utils.stringAndZeroIsNull(extensionNumber)) {
                    builder.setMessage(phoneNumber + "," + extensionNumber);
                } else {
                    builder.setMessage(phoneNumber);
                }
            }
            else
            {
                builder.setMessage("4000-000-000");
            }
            builder.setTitle("致电咨询");
            builder.setPositiveButton("呼叫",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            final Intent intent;
                            // The dial number is rebuilt here with the same adviser check, adding
                            // the extension after a comma when StrUtil.isEmpty finds it non-empty.
                            if (product != null && product.getAdviserInfo()!= null &&
                                    !StrUtil.isEmpty(product.getAdviserInfo().getCN400())) {
                                if (!StrUtil.isEmpty(product.getAdviserInfo().getExTen()))
                                    intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + product.getAdviserInfo().getCN400() + "," + product.getAdviserInfo().getExTen()));
                                else
                                    intent = new Intent(Intent.ACTION_CALL,
                                            Uri.parse("tel:" + product.getAdviserInfo().getCN400()));
                            } else
                                intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:4000-000-000"));
                            startActivity(intent);
                        }
                    });

            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            if (!ProListActivity.this.isFinishing()) {
                Dialog dialog = builder.create();
                dialog.show();
            }

        }
    }

    /**
     * Simple dialog shown when calling is not permitted; it is skipped if the activity is
     * finishing.
     */
    public void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_tel_err));
        builder.setTitle(getString(R.string.hint_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!ProListActivity.this.isFinishing()) {
            Dialog dialog = builder.create();
            dialog.show();
        }
    }

    @i(a = "event_home_dynamic_tag", b = ThreadMode.MainThread)
    public void updateHomeDynamic(BaseResponseEvent event) {
        HomeDynamic homeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(202);
        if (homeDynamic != null) {
            if (homeDynamic.isTagSwitch()) {
                suspension.setVisibility(View.VISIBLE);
                suspension.setImageURI(Uri.parse(homeDynamic.getResUrl()));
                suspensionUrl = homeDynamic.getLikeUrl();
            } else {
                suspension.setVisibility(View.GONE);
                suspensionUrl = "";
            }
        }
    }

    @Override
    public void credentialsConfirmSubmit(String stringBuilder) {
        if(mProListDataRequest!=null){
            mProListDataRequest.setParsDict(stringBuilder);
            requestData4Reset();
        }
    }


    @Override
    public void yxSelfStateChanged(boolean selected) {
        if(selected){
            String filterTag = "";
            if (mProListCondition != null) {
                List<ProListCondition.FilterInfoItem> markInfoItems = mProListCondition.getMarkInfo();
                if (markInfoItems != null) {
                    ProListCondition.FilterInfoItem selfYXItem = null;
                    for (int i = 0; i < markInfoItems.size(); i++) {
                        ProListCondition.FilterInfoItem infoItem = markInfoItems.get(i);
                        if (infoItem != null && infoItem.getId() == 1) {
                            selfYXItem = infoItem;
                            break;
                        }

                    }
                    if (selfYXItem != null) {
                        filterTag = selfYXItem.getFilterTag();
                        if(!StrUtil.isEmpty(filterTag)) {
                            mProListDataRequest.setCompanyId(Integer.parseInt(filterTag));
                        }
                    }
                }
            }
        }else {
            mProListDataRequest.setCompanyId(0);
        }
        requestData4Reset();
    }

    @Override
    public void openMainActivity() {

    }

    @Override
    public void loadProListAdSuccess(List<AdResult> adResults) {
        if(adProListHolder!=null){
            if(ArrayUtils.isEmpty(adResults)){
                adProListHolder.hideSelf();
            }else{
                AddEventTagUtils.addTag(adResults,"ncarloanlist_AD");
                adProListHolder.setData(adResults);
                adProListHolder.showSelf();
            }
        }
    }

    @Override
    public void loadProListAdFailure(String errorCode, String msg) {
        if(adProListHolder!=null){
            adProListHolder.hideSelf();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                mCarId = data.getIntExtra("carId", 0);
                mDealerId = data.getStringExtra("dealerId");
                // Only code 0 turns a missing dealer id back into "0"; code 8 keeps whatever the
                // result holds.
                if (TextUtils.isEmpty(mDealerId)){
                    mDealerId = "0";
                }

                if (mProListInstroducePresenter != null) {
                    mProListInstroducePresenter.getProListIntroduce(mCarId, 0,mDealerId);
                }
            }
        }else {
            if (requestCode == 10001) {
                if (resultCode == RESULT_OK) {
                    submitRequest();
                    a_2.a("new_car_finance_detail_apply_click_event");
                }
            }
        }
        if (requestCode == 20001) {
            if (resultCode == RESULT_OK) {
                if (UserModel.getInstance().isExistUserId()) {
                    FeedbackActivity.openActivity(ProListActivity.this);
                }
            }
        } else if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                if (UserModel.getInstance().isExistUserId()) {
                    openLoanManagerListActivity();
                }
            }
        }else if (requestCode == 8){
            if (resultCode == RESULT_OK) {
                mCarId = data.getIntExtra("carId", 0);
                mDealerId = data.getStringExtra("dealerId");
                if (mProListInstroducePresenter != null) {
                    mProListInstroducePresenter.getProListIntroduce(data.getIntExtra("carId", 0), 0,mDealerId);
                }
            }
        }
    }


}
