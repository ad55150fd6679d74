/*
 * Shows one new-car loan product for one car and lets the user switch between its down-payment,
 * repayment-period and deposit options, call an adviser, or apply. The car, product, dealer and
 * source ids come from saved state or the launching intent and drive every
 * NewCarProductDetailsPresenter request; picking an option replaces productId and reloads. Loaded
 * details decide the bottom bar and the tel number, and a top page and a web-content bottom page
 * share one PageSwitchLayout. Applying builds a ProductSubmitRequest from the presenter's current
 * details, and that submit presenter is registered in onResume and unregistered in onPause. After
 * a car is returned on request code 0, leaving the screen returns carId, dealerId and productId as
 * its result.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.product_details.contract.NewCarProductDetailsContract;
import com.talderix.yxcarloan.module.new_car.product_details.contract.ProductTraceContract;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.Product4sParam;
import com.talderix.yxcarloan.module.new_car.product_details.data.ProductSubmitRequest;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.NewCarProductDetailsPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductSubmitPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductTracePresenter;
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
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.PageSwitchLayout;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

/**
 * Mcoy获取产品信息UI
 */
public class NewCarProductDetailsActivity extends BaseAppCompatActivity implements NewCarProductDetailsContract.View,
        ProductTraceContract.View, UserLoginPasswordContract.View, PageSwitchLayout.PageSwitchListener {
    /**
     * Request code used by the five-argument openActivity, so the caller can pick up the RESULT_OK
     * intent that back navigation sets when issetResult is true.
     */
    public static final int NEW_CAR_DETAIL_REQUEST_CODE = 8;
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.page_switch_layout)
    PageSwitchLayout mcoySnapPageLayout;
    @Bind(R.id.tv_city_not_support)
    TextView tv_city_not_support;
    @Bind(R.id.view_other_cities)
    TextView view_other_cities;
    @Bind(R.id.view_submit)
    TextView view_submit;
    @Bind(R.id.rl_tel)
    RelativeLayout rl_tel;
    @Bind(R.id.rl_submit)
    RelativeLayout rl_submit;
    private NewCarProductDetailsPresenter presenter;
    private Car car;
    /**
     * Last details delivered by updateUsedCarProuductDetails; null until then, and read by the
     * share menu item and the other-plans dialog.
     */
    NewCarProductDetails details;
    /**
     * Bottom-anchored dialog of other plans, opened from view_other_cities only when that view
     * shows the view-other-scenarios text.
     */
    private ProductDetailListView dialog;
    private NewCarMcoyProductDetailInfoPage topPage = null;
    private McoyProductContentPage bottomPage = null;
    /**
     * Detail page of the current product; the bottom page loads it when the user switches to
     * position 1, and an empty value skips loading.
     */
    private String url;
    /**
     * Defaults to "0", matching the default used when the id is read from a bundle or comes back
     * empty from another screen.
     */
    private String dealerId = "0";
    private int carId;
    /**
     * Overwritten whenever an option is picked, so submit, the saved state and the back result all
     * carry the latest selection.
     */
    private int productId;
    private int jumptype = 0;
    private PopupWindow titleMorePopupWindow;
    private ProductSubmitPresenter mProductSubmitPresenter;
    private ProductTracePresenter mProductTracePresenter;
    private PushUserPresenter pushPresenter;
    /**
     * Parsed from the car's price text in updateCarInfo, 0 when that text is empty; sent with the
     * trace upload, every option reload and the submit request.
     */
    private double carPrice;
    /**
     * Number dialed from rl_tel; set in updateUsedCarProuductDetails, either the fallback number
     * or the adviser number with an optional extension.
     */
    private String tel;
    /**
     * Request code given to AndPermission2 and matched again in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    /**
     * Set to true once CALL_PHONE is known to be granted; while false, both call actions show
     * showTip instead of dialing.
     */
    private boolean permissionsBool = false;
    /**
     * Constant sent as the from-type of each submit request.
     */
    private final int fromType = 2;
    private String sourceId;
    /**
     * True only after a car is returned on request code 0; every other activity result resets it,
     * and back navigation attaches result extras only while it is true.
     */
    private boolean issetResult = false;

    /**
     * Started for result with NEW_CAR_DETAIL_REQUEST_CODE so the caller can receive the car,
     * dealer and product chosen here.
     */
    public static void openActivity(Activity activity, int carId, int productId, String dealerId, String sourceId) {
        Intent intent = new Intent(activity, NewCarProductDetailsActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("productId", productId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("sourceId", sourceId);
        activity.startActivityForResult(intent, NEW_CAR_DETAIL_REQUEST_CODE);
    }

    /**
     * Passes no dealerId or sourceId, so onCreateBundle falls back to "0" for both; started
     * without a request code, so no result reaches the caller.
     */
    public static void openActivity(Context context, int carId, int productId) {
        Intent intent = new Intent(context, NewCarProductDetailsActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateBundle(Bundle bundle) {
        // Saved state wins over the intent, so a productId picked from the options and a car
        // returned from another screen survive recreation; onSaveInstanceState writes the same
        // four keys.
        if (bundle != null) {
            carId = bundle.getInt("carId", 0);
            productId = bundle.getInt("productId", 0);
            dealerId = bundle.getString("dealerId", "0");
            sourceId = bundle.getString("sourceId", "0");
        } else {
            // With no saved state the intent extras are read; missing ints become 0 and missing
            // strings "0".
            Bundle bundle1 = getIntent().getExtras();
            carId = bundle1.getInt("carId", 0);
            productId = bundle1.getInt("productId", 0);
            dealerId = bundle1.getString("dealerId", "0");
            sourceId = bundle1.getString("sourceId", "0");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_car_product_details;
    }

    @Override
    protected void initData() {
        // Presenters are created once and reused, then attached to this view before the first
        // request uses them.
        if (presenter == null) {
            presenter = new NewCarProductDetailsPresenter();
        }
        presenter.attachView(this);
        if (pushPresenter == null) {
            pushPresenter = new PushUserPresenter();
        }
        if (mProductTracePresenter == null) {
            mProductTracePresenter = new ProductTracePresenter();
        }
        mProductTracePresenter.attachView(this);
        pushPresenter.attachView(this);
        presenter.getCarInfo(carId, productId, dealerId);
        // Permissions are requested in the same pass as the first load, so permissionsBool can
        // still be false if the user taps a call action early.
        permissions();
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE1);
        mTitleView.setCenterTitleText(getString(R.string.product_details));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setRightImgBackground(R.mipmap.title_more);
        // The more-menu popup is built on the first tap and reused afterwards; each tap toggles it
        // between shown and dismissed.
        mTitleView.setRightViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                a_2.a("new_car_detail_menu_click_event");
                if (titleMorePopupWindow == null) {
                    View contentView = getLayoutInflater().inflate(R.layout.layout_title_more, null);
                    contentView.findViewById(R.id.title_more_home).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            a_2.a("new_car_detail_menu_home_click_event");
                            MainActivity.openActivity(NewCarProductDetailsActivity.this);
                            finish();
                        }
                    });
                    contentView.findViewById(R.id.title_more_share).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            a_2.a("new_car_detail_menu_share_click_event");
                            // Sharing needs both the car and the product details; before both have
                            // loaded the tap does nothing.
                            if (car != null && details != null) {
                                new ShareUtil(NewCarProductDetailsActivity.this, car, details).showShareDialog();
                            }
                        }
                    });
                    contentView.findViewById(R.id.title_more_service).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            a_2.a("new_car_detail_menu_service_click_event");
                            // This menu entry dials the fixed service number rather than the
                            // product's tel field, but uses the same permission gate as rl_tel.
                            if (!permissionsBool) {
                                showTip();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(NewCarProductDetailsActivity.this);
                                builder.setTitle("致电咨询");
                                builder.setMessage("4000-123-456");
                                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent tel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000-123-456"));
                                        startActivity(tel);
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                if (!(NewCarProductDetailsActivity.this).isFinishing()) builder.create().show();
                            }
                        }
                    });
                    contentView.findViewById(R.id.title_more_feedbakc).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            a_2.a("new_car_detail_menu_feedback_click_event");
                            // A user who is not logged in is sent to login with request code
                            // 20001; onActivityResult opens feedback once that login returns
                            // RESULT_OK.
                            if (UserModel.getInstance().isExistUserId()) {
                                FeedbackActivity.openActivity(NewCarProductDetailsActivity.this);
                            } else {
                                LoginActivity.openActivity(NewCarProductDetailsActivity.this, 20001);
                            }
                        }
                    });
                    contentView.findViewById(R.id.title_more_myapply).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            a_2.a("new_car_detail_menu_myapply_click_event");
                            // Same pattern with request code 20002, which onActivityResult answers
                            // by opening the application list.
                            if (UserModel.getInstance().isExistUserId()) {
                                openLoanManagerListActivity();
                            } else {
                                LoginActivity.openActivity(NewCarProductDetailsActivity.this, 20002);
                            }
                        }
                    });
                    // Popup of 110 by 220 dp converted to pixels; focusable, with a background
                    // drawable and outside touch enabled so a tap outside dismisses it.
                    titleMorePopupWindow = new PopupWindow(
                            contentView,
                            DensityUtil.dip2px(NewCarProductDetailsActivity.this, 110),
                            DensityUtil.dip2px(NewCarProductDetailsActivity.this, 220));
                    titleMorePopupWindow.setFocusable(true);
                    titleMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                    titleMorePopupWindow.setOutsideTouchable(true);
                }
                if (titleMorePopupWindow.isShowing()) {
                    titleMorePopupWindow.dismiss();
                } else {
                    // Dropped below the menu button and shifted 70 dp left and 15 dp up.
                    titleMorePopupWindow.showAsDropDown(v, -DensityUtil.dip2px(NewCarProductDetailsActivity.this, 70), -DensityUtil.dip2px(NewCarProductDetailsActivity.this, 15));
                }
            }
        });
        // The menu button stays hidden until onCompleted makes it visible.
        mTitleView.setRightViewVisibility(View.GONE);

        topPage = new NewCarMcoyProductDetailInfoPage(this,
                getLayoutInflater().inflate(R.layout.layout_new_car_mcoy_produt_detail_layout, null));
        bottomPage = new McoyProductContentPage(this,
                getLayoutInflater().inflate(R.layout.mcoy_product_content_page, null));
        // The layout switches between the info page and the web page and reports each switch back
        // through onSwitchCompleted.
        mcoySnapPageLayout.setSwitchPages(topPage, bottomPage);
        mcoySnapPageLayout.setPageSnapListener(this);
        // The dialog window sits at the bottom with the headDlgStyle animation; its full-screen
        // size is applied each time it is shown.
        dialog = new ProductDetailListView(NewCarProductDetailsActivity.this, R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.headDlgStyle);
        view_submit.setBackgroundColor(getResources().getColor(R.color.color_person_privilege));
        // Both not-supported views stay hidden until updateUsedCarProuductDetails chooses the
        // bottom-bar state.
        tv_city_not_support.setVisibility(View.GONE);
        view_other_cities.setVisibility(View.GONE);
        view_other_cities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // Acts only while the button shows the view-other-scenarios text; dialog.update
                // reads the down-payment rate and repayment period from details, so details must
                // already be loaded.
                if (view_other_cities.getText().toString().equals(getString(R.string.view_other_scenarios))) {
                    if (!NewCarProductDetailsActivity.this.isFinishing()) {
                        dialog.show();
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.update(carId, details.getDownPaymentRate(), details.getRepaymentPeriod());
                    }
                }
            }
        });
    }

    @OnClick(R.id.view_submit)
    void OnImmediateApplicationLayout() {
        a_2.a("finance_detail_apply");
        // Analytics events are recorded before submit runs its own checks, so a refused
        // application is still counted.
        MobclickAgent.onEvent(this, "finance_detail_apply");
        submit();
    }

    @OnClick(R.id.rl_tel)
    void tel() {
        // Dials the tel field built from the loaded details, which may hold an extension after a
        // comma.
        if (!permissionsBool) {
            showTip();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(tel);
            builder.setTitle("致电咨询");
            builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent tel = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + NewCarProductDetailsActivity.this.tel));
                    startActivity(tel);
                    a_2.a("finance_detail_tell");
                    MobclickAgent.onEvent(NewCarProductDetailsActivity.this, "finance_detail_tell");
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    a_2.a("new_car_detail_tel_fail");
                }
            });
            if (!NewCarProductDetailsActivity.this.isFinishing()) builder.create().show();
        }
    }

    @Override
    protected void onErrorReload() {
        // After the base class handles the error view, the car-info request is repeated with the
        // current ids, unless onDestroy has already dropped the presenter.
        super.onErrorReload();
        if (presenter != null) {
            presenter.getCarInfo(carId, productId, dealerId);
        }
    }

    @Override
    public void onCompleted() {
        // Menu button shown only once the presenter reports completion.
        mTitleView.setRightViewVisibility(View.VISIBLE);
    }

    /**
     * Stores the car, fills the top page, derives carPrice and uploads trace info; for example
     * price text "12.58" gives 12.58 and empty text gives 0.
     */
    @Override
    public void updateCarInfo(Car car) {
        this.car = car;
        topPage.newCarProductCommonView(car);
        if (!Utils.isStringNull(car.getCarPrice().getCarPriceText())) {
            carPrice = Double.parseDouble(car.getCarPrice().getCarPriceText());
        } else {
            carPrice = 0;
        }
        // The trace upload uses the productId current at this moment, which can differ from the
        // launch product after an option switch.
        mProductTracePresenter.uploadCarInfo(carId, productId, carPrice);
    }

    @Override
    public void updateProductList() {
    }

    /**
     * Chooses tel and the bottom-bar state, then flips the page switch and fills the top page from
     * the loaded details.
     */
    @Override
    public void updateUsedCarProuductDetails(NewCarProductDetails details) {
        this.details = details;

        // No adviser, or an adviser with an empty 400 number, falls back to the fixed service
        // number; otherwise the adviser number is used, and an extension "88" turns number N into
        // "N,88" unless Utils.stringAndZeroIsNull rejects the extension.
        if (!details.isHasAdviser()) {
            tel = "4000-123-456";
        } else {
            if (Utils.isStringNull(details.getAdviserCn400())) {
                tel = "4000-123-456";
            } else {
                tel = details.getAdviserCn400();
                if (!Utils.stringAndZeroIsNull(details.getAdviserExTen())) {
                    tel = tel + "," + details.getAdviserExTen();
                }
            }
        }
        // Three bottom-bar states: not applicable shows city-not-supported, financing that does
        // not fit shows exceed-loan-amount, and anything else shows the apply and call buttons. In
        // both blocked states the other-plans button is shown instead.
        if (!details.isIsApply()) {
            view_submit.setVisibility(View.GONE);
            rl_tel.setVisibility(View.GONE);
            tv_city_not_support.setVisibility(View.VISIBLE);
            view_other_cities.setVisibility(View.VISIBLE);
            view_other_cities.setBackgroundColor(getResources().getColor(R.color.color_person_privilege));
            tv_city_not_support.setText(getString(R.string.city_not_support));
        } else {
            if (details.isFinancing() && !details.getIsFitForFinance()) {
                view_submit.setVisibility(View.GONE);
                rl_tel.setVisibility(View.GONE);
                tv_city_not_support.setVisibility(View.VISIBLE);
                view_other_cities.setVisibility(View.VISIBLE);
                view_other_cities.setBackgroundColor(getResources().getColor(R.color.color_person_privilege));
                tv_city_not_support.setText(getString(R.string.exceed_loan_amount));
            } else {
                view_submit.setVisibility(View.VISIBLE);
                view_submit.setBackgroundColor(getResources().getColor(R.color.color_person_privilege));
                rl_tel.setVisibility(View.VISIBLE);
                tv_city_not_support.setVisibility(View.GONE);
                view_other_cities.setVisibility(View.GONE);
            }
        }


        // The switch flag follows whether a detail URL exists; submit checks topPage.isDerail()
        // before applying, so this flag also gates applying.
        if (Utils.isStringNull(details.getDetailUrl())) {
            setSwitch(false);
        } else {
            setSwitch(true);
        }
        this.url = details.getDetailUrl();
        topPage.newCarProductDetailsView(details);
    }

    @Override
    public void updateUsedCarProuductSubDetails(NewCarProductSubDetails details) {
        // Only forwarded to the top page; the move handlers later read the option lists back
        // through presenter.getProductSubDetails().
        topPage.newCarProductSubDetailsView(details);
    }

    /**
     * Opens a fresh screen for another product of the same car, passing sourceId but no dealerId,
     * so the new screen uses dealer "0".
     */
    public void onItemClick(int productId) {
        openSourceIdActivity(NewCarProductDetailsActivity.this, carId, productId, sourceId);
    }

    public void openProductAgenceActivity(Product4sParam product4sParam) {
        // The current productId overwrites whatever the caller put in product4sParam before the
        // agency screen opens.
        product4sParam.setProductId(productId);
        ProductAgenceActivity.openActivity(NewCarProductDetailsActivity.this, product4sParam);
    }


    /**
     * 切換付款方式
     *
     * @param position
     */
    public void onDownPaymentItemMove(int position) {
        // Sub details come from the presenter, so the handler is a no-op until they have loaded.
        NewCarProductSubDetails details = presenter.getProductSubDetails();
        if (details != null) {
            a_2.a("finance_detail_switch_layer_payment");
            MobclickAgent.onEvent(this, "finance_detail_switch_layer_payment");
            // Out-of-range positions are ignored; position 2, for example, takes the third entry's
            // ProductID as the new productId and reloads with the current carPrice and dealerId.
            if (position < details.getDownPaymentRateLst().size()) {
                productId = details.getDownPaymentRateLst().get(position).getProductID();
                presenter.getNewProductDetailsInfo(carId, productId, carPrice, dealerId);
            }
        }

    }

    public void onProductDetailsBus() {
        // Guarded because onDestroy sets presenter to null.
        if (presenter != null) {
            presenter.getNewProductDetailsBusInfo(carId, productId, carPrice, dealerId);
        }
    }

    /**
     * 切换贷款期限
     *
     * @param position
     */
    public void onStageItemMove(int position) {
        NewCarProductSubDetails details = presenter.getProductSubDetails();
        if (details != null) {
            a_2.a("finance_detail_switch_layer_time");
            MobclickAgent.onEvent(this, "finance_detail_switch_layer_time");
            // Same lookup as the down-payment handler, applied to the repayment-period list.
            if (position < details.getRepaymentPeriodLst().size()) {
                productId = details.getRepaymentPeriodLst().get(position).getProductID();
                presenter.getNewProductDetailsInfo(carId, productId, carPrice, dealerId);
            }
        }
    }

    public void onBailItemMove(int position) {
        NewCarProductSubDetails details = presenter.getProductSubDetails();
        // Unlike the other two move handlers, a deposit switch records no analytics events.
        if (details != null && position < details.getDepositRateProductOptions().size()) {
            productId = details.getDepositRateProductOptions().get(position).getProductID();
            presenter.getNewProductDetailsInfo(carId, productId, carPrice, dealerId);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setSwitch(boolean derail) {
        // Only forwards the flag to the top page; the page itself keeps the value that submit
        // later reads.
        topPage.setDerail(derail);
    }

    @Override
    public void onSwitchCompleted(int position) {
        // Position 1 loads the detail URL into the bottom page when one is known; position -1
        // passes an empty string; any other position leaves the bottom page unchanged.
        if (position == 1 && !TextUtils.isEmpty(url)) {
            bottomPage.update(url);
        } else if (position == -1) {
            bottomPage.update("");
        }
    }

    /**
     * Empty implementations required by UserLoginPasswordContract.View; nothing on this screen
     * supplies an account or password.
     */
    @Override
    public void openMainActivity() {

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

    public void submit() {
        // Refuses with a toast when the switch flag is off, which happens when the product has no
        // detail URL.
        if (!topPage.isDerail()) {
            ToastUtils.show(NewCarProductDetailsActivity.this, getString(R.string.no_product));
            return;
        }
        // A logged-out user does not block the request: the pushUser bridge handler is registered
        // and submitRequest still runs.
        if (!UserModel.getInstance().isExistUserId()) {
            addPushuserBridgeHanlder();
        }

        submitRequest();
    }

    /**
     * 切换到登录
     */
    private void addPushuserBridgeHanlder() {
        // Expects JSON carrying tel and token; empty data, an empty phone or an empty token is
        // ignored, and the token is decoded with AESUtil before it is passed to the push
        // presenter's login. The callback function is never called.
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel h5User = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String phone = h5User.getTel();
                    String token = h5User.getToken();
                    if (!StrUtil.isEmpty(phone) && !StrUtil.isEmpty(token)) {
                        String loginToken = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(phone, loginToken);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors OnBackClickListener: the carId, dealerId and productId result is set only when
        // issetResult is true, and the screen finishes either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (issetResult) {
                Intent intent = new Intent();
                intent.putExtra("carId", carId);
                intent.putExtra("dealerId", dealerId);
                intent.putExtra("productId", productId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Title back arrow; its result logic must stay in step with onKeyDown so both ways out return
     * the same extras.
     */
    private class OnBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            if (issetResult) {
                Intent intent = new Intent();
                intent.putExtra("carId", carId);
                intent.putExtra("dealerId", dealerId);
                intent.putExtra("productId", productId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is cancelled and dropped, which is why onErrorReload and
        // onProductDetailsBus check for null.
        if (mProductSubmitPresenter != null) {
            mProductSubmitPresenter.cancel();
            mProductSubmitPresenter = null;

        }
        if (presenter != null) {
            presenter.cancel();
            presenter = null;

        }
        if (pushPresenter != null) {
            pushPresenter.cancel();
            pushPresenter = null;
        }
        bottomPage.clear();
    }

    /**
     * hasPermission sets permissionsBool when CALL_PHONE is already granted; otherwise only
     * onRequestPermissionsResult can set it, under REQUEST_CODE_ASK_PERMISSIONS.
     */
    private void permissions() {
        AndPermission2.with(this).requestCode(REQUEST_CODE_ASK_PERMISSIONS)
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
                }).checkPermission(Manifest.permission.CALL_PHONE)
                .requestPermission(
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS).start();
    }

    /**
     * Shown in place of the call dialog while permissionsBool is false; skipped when the activity
     * is finishing.
     */
    private void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewCarProductDetailsActivity.this);
        builder.setMessage(getString(R.string.hint_tel_err));
        builder.setTitle(getString(R.string.hint_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (NewCarProductDetailsActivity.this.isFinishing()) {
            return;
        }
        builder.create().show();
    }

    /**
     * 提交申请
     */
    private void submitRequest() {
        // Built from the presenter's current details rather than the details field, together with
        // this screen's carId, carPrice, sourceId, dealerId and city.
        NewCarProductDetails newCarProductDetails = presenter.getProductDetails();
        ProductSubmitRequest productSubmitRequest = new ProductSubmitRequest("/App/Api/Config/OrderApplication");
        productSubmitRequest.setLoanPackageId(newCarProductDetails.getLoanPackageId());
        productSubmitRequest.setProductId(newCarProductDetails.getProductId());
        productSubmitRequest.setCardId(carId);
        // The price is sent as Double text, for example 12.58 becomes "12.58" and 0 becomes "0.0".
        productSubmitRequest.setCardPrice(String.valueOf(carPrice));
        productSubmitRequest.setSource(sourceId);
        productSubmitRequest.setFromType(fromType);
        productSubmitRequest.setCompanyId(newCarProductDetails.getCompanyId());
        productSubmitRequest.setDealerId(dealerId);
        productSubmitRequest.setDownPayment(newCarProductDetails.getDownPaymentAmount());
        productSubmitRequest.setLoanAmount(newCarProductDetails.getLoanAmount());
        productSubmitRequest.setAdviserId(newCarProductDetails.getAdviserId());
        productSubmitRequest.setBusLine(1);
        productSubmitRequest.setCityId(CityListModel.getInstance().getMyCityId());//城市ID
        // One submit presenter is kept and reused; because it is non-null from here on, onResume
        // and onPause register and unregister it.
        if (mProductSubmitPresenter == null) {
            mProductSubmitPresenter = new ProductSubmitPresenter();
        }
        mProductSubmitPresenter.setProductSubmitRequest(productSubmitRequest);
        mProductSubmitPresenter.start(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same four keys that onCreateBundle reads back; issetResult and carPrice are not
        // saved.
        outState.putInt("carId", carId);
        outState.putInt("productId", productId);
        outState.putString("dealerId", dealerId);
        outState.putString("sourceId", sourceId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first entry of grantResults is checked to set permissionsBool.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //call permission Granted
                    permissionsBool = true;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "finance_detail_exposure");
        // Back from the login: the waiting application goes in.
        if (mProductSubmitPresenter != null) {
            mProductSubmitPresenter.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered on pause to pair with the register call in onResume.
        if (mProductSubmitPresenter != null) {
            mProductSubmitPresenter.unRegister();
        }
    }

    /**
     * 打开我的申请列表
     */
    private void openLoanManagerListActivity() {
        // Uses the link from home-dynamic entry 203 when it has one, otherwise a built-in address;
        // addString appends "?" or "&" before the query.
        HomeDynamic homeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(203);

        String maStatus = "";
        // A logged-in user with a non-blank token gets "LoanUserID=<decoded
        // id>&AccessToken=<token>&CityId=<city>"; otherwise the query is just "CityId=<city>".
        if (UserModel.getInstance().isExistUserId() && (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" "))) {
            maStatus = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        if (!TextUtils.isEmpty(maStatus)) {
            maStatus += "&CityId=" + CityListModel.getInstance().getMyCityId();
        } else {
            maStatus += "CityId=" + CityListModel.getInstance().getMyCityId();
        }
        // The go-home bridge handler is registered before the web view opens.
        BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(this);
        if (homeDynamic != null && !TextUtils.isEmpty(homeDynamic.getLikeUrl())) {
            WebViewActivity.openWebView(this, YXCarLoanApp.getAppContext().getString(R.string.user_center_car_loan_order), addString(homeDynamic.getLikeUrl()) + maStatus, true);
        } else {
            WebViewActivity.openWebView(this, YXCarLoanApp.getAppContext().getString(R.string.user_center_car_loan_order), addString("https://i.m.lender.example/Jump?ReturnUrl=http%3a%2f%2fi.m.lender.example%2fMyOrder%2fIndex%3fHidetype%3d7") + maStatus, true);
        }
    }

    /**
     * 给url加标志 ？
     *
     * @param url
     * @return
     */
    private String addString(String url) {
        // For example "a?x=1" becomes "a?x=1&" and "a" becomes "a?", so the query can be appended
        // directly.
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        return url;
    }


    /**
     * Passes no dealerId and starts without a request code, like the two-argument openActivity.
     */
    public static void openSourceIdActivity(Activity activity, int carId, int productId, String sourceId) {
        Intent intent = new Intent(activity, NewCarProductDetailsActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("productId", productId);
        intent.putExtra("sourceId", sourceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 20001 and 20002 come from the more-menu logins and continue to feedback or
        // to the application list when a user is present.
        if ((requestCode == 20001) && (resultCode == Activity.RESULT_OK)) {
            issetResult = false;
            if (UserModel.getInstance().isExistUserId()) {
                FeedbackActivity.openActivity(NewCarProductDetailsActivity.this);
            }
        } else if ((requestCode == 20002) && (resultCode == Activity.RESULT_OK)) {
            issetResult = false;
            if (UserModel.getInstance().isExistUserId()) {
                openLoanManagerListActivity();
            }
        } else if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            carId = data.getIntExtra("carId", 0);
            dealerId = data.getStringExtra("dealerId");
            if (TextUtils.isEmpty(dealerId)) {
                dealerId = "0";
            }


            issetResult = true;
            presenter.getCarInfo(carId, productId, dealerId);


        } else {
            // Any other result, including a cancelled car pick, clears issetResult.
            issetResult = false;
        }
    }
}
