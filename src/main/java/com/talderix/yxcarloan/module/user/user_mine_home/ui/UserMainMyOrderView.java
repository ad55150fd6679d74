/*
 * Shows the user center's two application rows, car loan and insurance, and opens the matching web
 * page inside MainActivity with the user's id and token appended to the URL. A logged-out row is
 * swapped for a logged-in row that shows counts. A click made while logged out starts
 * LoginActivity and records the wanted page in isOpenMyOrderWeb or isOpenInsuranceWeb. The next
 * updateMyOrderView or updateInsurenceView call consumes that flag and opens the page; those
 * callbacks also store the URLs the click handlers read. setParent must be called before any click
 * or callback, and clear ends the view's use by unbinding views and cancelling the presenter.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_mine_home.viewcallback.UserMainOrderCallback;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setup.contract.AppVersionContract;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

/**
 * 用户中心 我的申请: 车贷申请, 保险申请
 */
public class UserMainMyOrderView extends FrameLayout implements UserMainOrderCallback, AppVersionContract.View {
    /**
     * Filled by ButterKnife.bind in initView from the inflated layout, and set back to null by
     * clear.
     */
    @Bind(R.id.car_loan_order_layout)
    RelativeLayout mOrderView;
    @Bind(R.id.car_insurance_order_layout)
    RelativeLayout mInsuranceView;
    /**
     * Shown in place of mOrderView once updateOrderView has run. When the user is logged in, its
     * click opens the car loan page directly.
     */
    @Bind(R.id.car_loan_order_login_layout)
    RelativeLayout mLoginOrderView;
    @Bind(R.id.order_number_txt)
    TextView mOrderNumberTxt;
    @Bind(R.id.login_arrow_right1)
    SimpleDraweeView mLoginArrowRight1;  //车贷申请的箭头
    @Bind(R.id.arrow_right2)
    SimpleDraweeView mArrowRight2;       //保险申请的箭头
    @Bind(R.id.insurance_order_number_txt)
    TextView mInsuranceOrderNumberTxt;
    /**
     * Hosting activity given through setParent. It starts LoginActivity and, only when it is a
     * MainActivity, opens the web pages.
     */
    private Activity mParent;
    private Context mContext;
    private AppVersionPresenter appPresenter;
    private ProgressDialog progressDialog;
    /**
     * Both URLs start empty and are replaced only by non-empty values passed to
     * updateInsurenceView and updateMyOrderView.
     */
    private String mInsurenceUrl = "";
    private String mMyOrderUrl = "";
    /**
     * Each click that sets one of these flags clears the other, and loginOutReset clears both.
     */
    public boolean isOpenMyOrderWeb = false;      //登录后是否打开车贷申请页面
    public boolean isOpenInsuranceWeb = false; //登录后是否打开保险申请页面

    public UserMainMyOrderView(Context context) {
        super(context);
        initView(context);
    }

    public UserMainMyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserMainMyOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        // The layout is inflated with the application context rather than this view's context, and
        // without a parent. It is then bound and added to this frame.
        LinearLayout myOrderView = (LinearLayout) LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_user_info_my_order, null, false);
        ButterKnife.bind(this, myOrderView);
        addView(myOrderView);
        // The presenter is attached with this view as its AppVersionContract.View; clear cancels
        // it.
        appPresenter = new AppVersionPresenter();
        appPresenter.attachView(this);
        if (mOrderView != null) {
            mOrderView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // When the user is logged in, this click only records the analytics events.
                    // The login branch needs mParent to be set already.
                    if (!UserModel.getInstance().isExistUserId()) { // 对车贷申请页面的用户登录判断
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        mParent.startActivityForResult(intent, USERMYORDER_OPEN_LOGINACTIVITY);
                        isOpenMyOrderWeb = true;
                        isOpenInsuranceWeb = false;
                    }
                    a_2.a("my_order_click_event");
                    MobclickAgent.onEvent(mContext, "my_order_click_event");

                }
            });
        }
        if (mLoginOrderView != null) {
            mLoginOrderView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // The query string is built from the decoded user id and the token, but only
                    // when the token is neither empty nor a single space; otherwise param stays
                    // empty.
                    String param = "";
                    String url = mMyOrderUrl;
                    if (UserModel.getInstance().isExistUserId()) {
                        if (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                            param = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
                        }
                        // Nothing opens unless the parent is a MainActivity, so the analytics
                        // events are skipped for any other host.
                        if (mParent != null && mParent instanceof MainActivity) {
                            if (!TextUtils.isEmpty(url)) {
                                // The separator depends on whether the URL already has a query.
                                // For example, list?type=1 becomes list?type=1&LoanUserID=...,
                                // while list becomes list?LoanUserID=....
                                if (url.contains("?")) {
                                    url = url + "&" + param;
                                } else {
                                    url = url + "?" + param;
                                }
                            }
                            // Registers the go-home bridge handler on the parent before the page
                            // opens; the insurance click does not do this.
                            BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(mParent); // 需要桥接的改变界面操作
                            ((MainActivity) mParent).openWebIsCanBanck(getResources().getString(R.string.user_center_chedai_order), url, true);
                            a_2.a("my_order_click_event");
                            MobclickAgent.onEvent(mContext, "my_order_click_event");
                        }
                    } else {
                        // Unlike the other two handlers, this login branch sets no pending flag,
                        // so no page opens on its own after login.
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        mParent.startActivityForResult(intent, USERMYORDER_OPEN_LOGINACTIVITY);
                    }
                }
            });
        }
        if (mInsuranceView != null) {
            mInsuranceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    String param = "";
                    // Same steps as the car loan row, but using mInsurenceUrl, the insurance title
                    // and the insurance analytics event.
                    String url = mInsurenceUrl;
                    if (UserModel.getInstance().isExistUserId()) {
                        if (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                            param = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
                        }
                        if (mParent != null && mParent instanceof MainActivity) {
                            if (!TextUtils.isEmpty(url)) {
                                if (url.contains("?")) {
                                    url = url + "&" + param;
                                } else {
                                    url = url + "?" + param;
                                }
                            }
                            ((MainActivity) mParent).openWebIsCanBanck(getResources().getString(R.string.user_center_insurance_order), url, true);
                            a_2.a("my_insurance_order_click_event");
                            MobclickAgent.onEvent(mContext, "my_insurance_order_click_event");
                        }
                    } else {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        mParent.startActivityForResult(intent, USERMYORDER_OPEN_LOGINACTIVITY);
                        // Records that the insurance page was wanted, so updateInsurenceView can
                        // open it after login.
                        isOpenInsuranceWeb = true;
                        isOpenMyOrderWeb = false;
                    }
                }
            });
        }
    }

    @Override
    public void updateMyOrderView(String url) { // 更新首页中的我的订单跳转链接
        // An empty url keeps the stored one, so a pending page opens with whatever URL was stored
        // before.
        if (!TextUtils.isEmpty(url))
            mMyOrderUrl = url;
        if (isOpenMyOrderWeb) {
            // The flag is cleared before the login check. If the user is still logged out, the
            // pending open is dropped rather than tried again on the next call.
            isOpenMyOrderWeb = false;
            String param = "";
            String orderUrl = mMyOrderUrl;
            if (!UserModel.getInstance().isExistUserId()) {
                return;
            }
            // Same token rule as the click handlers: an empty or single-space token leaves param
            // empty.
            if (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                param = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            if (mParent != null && mParent instanceof MainActivity) {
                if (!TextUtils.isEmpty(orderUrl)) {
                    if (orderUrl.contains("?")) {
                        orderUrl = orderUrl + "&" + param;
                    } else {
                        orderUrl = orderUrl + "?" + param;
                    }
                }
                ((MainActivity) mParent).openWebIsCanBanck(getResources().getString(R.string.user_center_chedai_order), orderUrl, true);
                a_2.a("my_order_click_event");
                MobclickAgent.onEvent(mContext, "my_order_click_event");
            }
        }
    }

    @Override
    public void updateInsurenceView(String url) {  // 更新首页中保险跳转链接
        if (!TextUtils.isEmpty(url)) {
            mInsurenceUrl = url;
        }
        // Insurance counterpart of updateMyOrderView. The flag is consumed first, and the page
        // opens only for a logged-in user with a MainActivity parent.
        if (isOpenInsuranceWeb) {
            isOpenInsuranceWeb = false;
            String param = "";
            String insurenceUrl = mInsurenceUrl;
            if (!UserModel.getInstance().isExistUserId()) {
                return;
            }
            if (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                param = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            if (mParent != null && mParent instanceof MainActivity) {
                if (!TextUtils.isEmpty(insurenceUrl)) {
                    if (insurenceUrl.contains("?")) {
                        insurenceUrl = insurenceUrl + "&" + param;
                    } else {
                        insurenceUrl = insurenceUrl + "?" + param;
                    }
                }
                ((MainActivity) mParent).openWebIsCanBanck(getResources().getString(R.string.user_center_insurance_order), insurenceUrl, true);
                a_2.a("my_insurance_order_click_event");
                MobclickAgent.onEvent(mContext, "my_insurance_order_click_event");
            }
        }
    }

    /**
     * Must be called before any click or update callback, since those use mParent without setting
     * it.
     */
    public void setParent(Activity parent) {
        this.mParent = parent;
    }


    @Override
    public void updateOrderView(int CreditCount, int InsuranceCount) { //更新车贷申请和保险申请的数量显示
        // Any call switches to the logged-in row; loginOutReset switches back.
        mOrderView.setVisibility(View.GONE);
        mLoginOrderView.setVisibility(View.VISIBLE);
        // Counts show only when CreditCount is at most 20. For example, (3, 0) shows 3 plus the
        // order suffix and the no-order text. (0, 2) shows the no-order text and 2 plus the
        // suffix. (25, 2) hides both texts, and InsuranceCount is never looked at.
        if (CreditCount <= 20) {
            // Zero and negative counts both fall to the no-order text in the no-order color.
            if (CreditCount > 0)
            {

                mOrderNumberTxt.setVisibility(View.VISIBLE);
                mOrderNumberTxt.setTextColor(getResources().getColor(R.color.color_user_font));
                mOrderNumberTxt.setText(CreditCount + getResources().getString(R.string.user_loan_order_number));
            } else {
                mOrderNumberTxt.setVisibility(View.VISIBLE);
                mOrderNumberTxt.setTextColor(getResources().getColor(R.color.no_insurence_order_color));
                mOrderNumberTxt.setText(getResources().getString(R.string.user_center_car_no_insurance_order));
            }
            if (InsuranceCount > 0) {
                mInsuranceOrderNumberTxt.setVisibility(View.VISIBLE);
                mInsuranceOrderNumberTxt.setTextColor(getResources().getColor(R.color.color_user_font));
                mInsuranceOrderNumberTxt.setText(InsuranceCount + getResources().getString(R.string.user_loan_order_number));
            } else {
                mInsuranceOrderNumberTxt.setVisibility(View.VISIBLE);
                mInsuranceOrderNumberTxt.setTextColor(getResources().getColor(R.color.no_insurence_order_color));
                mInsuranceOrderNumberTxt.setText(getResources().getString(R.string.user_center_car_no_insurance_order));
            }
        } else {
            mOrderNumberTxt.setVisibility(View.GONE);
            mInsuranceOrderNumberTxt.setVisibility(View.GONE);
        }
    }

    /**
     * After this, the bound fields are null, so updateOrderView and loginOutReset must not be
     * called again.
     */
    public void clear() {
        ButterKnife.unbind(this);
        appPresenter.cancel();
    }

    @Override
    public void updateDialog(AppVersionBean appVersionBean) {

    }

    @Override
    public void showDialog(boolean show) {

    }

    @Override
    public void updateOfficeView(boolean show, String url) {

    }

    @Override
    public void loginOutReset() { // 退出登陆时的显示到默认显示
        // Clears pending opens, so a URL update after logging out opens nothing.
        isOpenMyOrderWeb = false;
        isOpenInsuranceWeb = false;
        if (mInsuranceOrderNumberTxt.getVisibility() == View.VISIBLE) {
            mInsuranceOrderNumberTxt.setVisibility(View.GONE);
        }
        // The rows are swapped back only if updateOrderView had shown the logged-in row.
        if (mLoginOrderView.getVisibility() == View.VISIBLE) {
            mOrderView.setVisibility(View.VISIBLE);
            mLoginOrderView.setVisibility(View.GONE);
        }
    }

    @Override
    public ProgressDialog getProgressDialog() {
        // Each call creates and shows a new non-cancelable horizontal dialog and overwrites
        // progressDialog. The caller holds the returned dialog.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.update_title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.update_message));
        progressDialog.show();
        return progressDialog;
    }


    /**
     * Request code given to startActivityForResult by every login-starting click here, so the
     * hosting activity can tell these results apart.
     */
    public static final int USERMYORDER_OPEN_LOGINACTIVITY = 2001;

}
