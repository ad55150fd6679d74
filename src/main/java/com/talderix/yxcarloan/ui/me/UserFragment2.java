/*
 * Builds and drives a user "me" screen made of four parts: a header (phone, avatar, identity
 * state), a middle list of menu rows built in code, a car-service-pack panel, and a footer of
 * privilege cards. initData attaches a NewUserMainPresenter and a PushUserPresenter, asks for
 * user-center data only when a user id exists, always asks for tools data, and starts a permission
 * request. Results arrive through the view callbacks (updateUserCenterInfo, updateCarpackInfo,
 * updateUserToolsInfo, clickCarpackInfo), which fill the header, rebuild the footer and add or
 * remove the service-pack row. Menu rows carry their displayed title as their tag, and onClick
 * dispatches on that tag. The clickCarpackInfo field remembers which button asked for car-pack
 * info, so the later reply opens the matching screen.
 */
package com.talderix.yxcarloan.ui.me;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.car.search_and_user_choose.ui.QuotationCarBrandActivity;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.base.BaseFragment;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.home.ui.ServiceDialog;
import com.talderix.yxcarloan.module.user.user_browsing_history.BrowsingHistoryActivity;
import com.talderix.yxcarloan.module.user.user_feedback.FeedbackActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_mine_home.contract.NewUserCenterContract;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;
import com.talderix.yxcarloan.module.user.user_mine_home.presenter.NewUserMainPresenter;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.CarServiceOrderListActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.UploadUserInfoActivity;
import com.talderix.yxcarloan.ui.setting.PersonalDetailActivity;
import com.talderix.yxcarloan.ui.setting.SettingActivity;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.utils.ViewUtil;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * Serves as the view for two presenter contracts, as the click listener of the menu rows, and as
 * the refresh listener of mRefreshScrollView (registered in initData).
 */
public class UserFragment2 extends BaseFragment implements View.OnClickListener, UserLoginPasswordContract.View, NewUserCenterContract.View, PullToRefreshBase.d<ScrollView> {
    @Bind(R.id.refresh_scrollview)
    PullToRefreshScrollView mRefreshScrollView;
    @Bind(R.id.iv_real_name)
    ImageView ivRealName;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.tv_update_data)
    TextView tvUpdateData;
    @Bind(R.id.ll_car_service_pack)
    LinearLayout llCarServicePack;
    @Bind(R.id.iv_header_imag)
    SimpleDraweeView ivHeaderImag;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.ll_auth)
    LinearLayout llAuth;
    @Bind(R.id.ll_cache)
    LinearLayout llCache;
    @Bind(R.id.ll_middle)
    LinearLayout llMiddle;
    @Bind(R.id.ll_foot)
    LinearLayout llFoot;
    @Bind(R.id.iv_has_xieyi)
    ImageView ivHasXieyi;
    /**
     * Both order URLs start empty and are replaced only by updateUserCenterInfo. Before that,
     * openOrderList and openCarInsuranceOrder pass the empty URL through, because the query append
     * is skipped for an empty string.
     */
    private String mMyOrderUrl = "";

    private String mInsurenceUrl = "";
    /**
     * Created once in initData and null before that, which is why update() checks it.
     */
    NewUserMainPresenter mUserMainPresenter;
    private PushUserPresenter pushPresenter;

    /**
     * One request code shared by permissions(), the settings dialog it may show, and
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 18;


    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initData() {
        // pushPresenter is replaced on every initData call, while the null check below makes the
        // main presenter and its first fetch happen only once.
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
        if (mUserMainPresenter == null) {
            mUserMainPresenter = new NewUserMainPresenter();
            mUserMainPresenter.attachView(this);
            // User-center data needs a user id; tools data is fetched whether or not anyone is
            // logged in.
            if (UserModel.getInstance().isExistUserId())
                mUserMainPresenter.getUserCenterInfo();
            mUserMainPresenter.getUserToolsInfo();
        }
        mRefreshScrollView.setOnRefreshListener(this);
        permissions();
    }

    @Override
    protected void initView() {
        // Rows are appended in this order. The grey 10dp ImageView is a spacer between the two
        // order rows and the rest. The car-service-pack row is later inserted at index 0, above
        // all of these.
        setNameAndValue(R.mipmap.me_wode_dingdan, getString(R.string.user_center_car_loan_order), getString(R.string.user_center_car_loan_order_list));
        // An empty string makes the sub-message view visible but blank, while null (as in the rows
        // below) leaves it hidden.
        setNameAndValue(R.mipmap.me_chexian_dingdan, getString(R.string.user_center_chexian_dingdan), "");
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 10));
        imageView.setBackgroundColor(Color.parseColor("#F7F8F9"));
        imageView.setLayoutParams(layoutParams);
        llMiddle.addView(imageView);
        setNameAndValue(R.mipmap.me_liulan_jilu, getString(R.string.browing_history), null);
        setNameAndValue(R.mipmap.me_yijian_fankui, getString(R.string.save_feedback_title), null);
        setNameAndValue(R.mipmap.me_lianxi_kefu, getString(R.string.title_more_service), null);
        setNameAndValue(R.mipmap.me_changjian_wenti, getString(R.string.help_center), null);
        setNameAndValue(R.mipmap.me_shezhi, getString(R.string.settings), null);
    }


    /**
     * Appends the row at the end; index -1 tells the four-argument version to add rather than
     * insert.
     */
    private void setNameAndValue(int nameRes, String subMsg, String name) {
        setNameAndValue(nameRes, subMsg, name, -1);
    }

    /**
     * subMsg is the text shown in tv_name and also becomes the row's tag; name is the optional
     * secondary text.
     */
    private void setNameAndValue(int nameRes, String subMsg, String name, int index) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_middle, llMiddle, false);
        view.findViewById(R.id.iv_icon).setBackgroundResource(nameRes);
        ((TextView) view.findViewById(R.id.tv_name)).setText(subMsg);
        if (name != null) {
            TextView tv_sub_msg = ((TextView) view.findViewById(R.id.tv_sub_msg));
            tv_sub_msg.setVisibility(View.VISIBLE);
            tv_sub_msg.setText(name);
        }
        // onClick, updateUserToolsInfo and addCarServicePackView all find this row by that exact
        // title string, so two rows with the same title could not be told apart.
        view.setTag(subMsg);
        view.setOnClickListener(this);
        if (index == -1)
            llMiddle.addView(view);
        else
            llMiddle.addView(view, index);
    }

    /**
     * Footer cards are tagged with their privilege id. "1" opens the car brand quotation screen
     * and logs two analytics events; "1001" (the ETC card added in setFooterView) opens
     * Server.etc_h5. Any other id does nothing.
     */
    View.OnClickListener bottomItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            Object tag = v.getTag();
            if (tag instanceof String) {
                String str = (String) tag;
                if ("1".equals(str)) {
                    QuotationCarBrandActivity.openActivity(getActivity());
                    a_2.a("gifts_click_event");
                    MobclickAgent.onEvent(getContext(), "gifts_click_event");
                } else if ("1001".equals(str)) {
                    //ETC
                    MobclickAgent.onEvent(getContext(), "Myself_ETC_click_event");
                    WebViewActivity.openWebView(getContext(), Server.etc_h5, true);
                }
            }
        }
    };

    @OnClick({R.id.iv_clicke_view, R.id.ll_auth, R.id.ll_cache, R.id.fl_apply_car_pack, R.id.bt_update_data})
    public void onViewClicked(View view) {
        if (!UserModel.getInstance().isExistUserId()) {
            open(LoginRevisionActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_clicke_view:
                PersonalDetailActivity.openActivity(getActivity());
                break;
            case R.id.ll_auth:
                // Uses the cached UserModel center to pick between the info screen for verified
                // users and the verification screen.
                if (UserModel.getInstance().getCenter().getHasIdentify())
                    AuthNameInfoActivity.openActivity(getActivity());
                else
                    AuthNameActivity.openActivity(getActivity());
                break;
            case R.id.ll_cache:
                startActivity(new Intent(getContext(), UserProtocolActivity.class));
                break;
            case R.id.fl_apply_car_pack:
                // The flag is set before the request so that the asynchronous clickCarpackInfo
                // callback knows to open the order list (1); the upload case below uses 2.
                clickCarpackInfo = 1;
                mUserMainPresenter.getCfbInfo(true);
                MobclickAgent.onEvent(getActivity(), "myself_CheFuWuBaoOrder_click_event");
                break;
            case R.id.bt_update_data:
                clickCarpackInfo = 2;
                mUserMainPresenter.getCfbInfo(true);
                MobclickAgent.onEvent(getActivity(), "Myself_DataUpload_click_event");
                break;
            default:
                break;
        }
    }

    /**
     * Which car-pack action is pending: 0 none, 1 open order list, 2 open upload screen.
     */
    private int clickCarpackInfo = 0;

    @Override
    public void clickCarpackInfo(getCarpackInfo carpackInfo) {
        if (!carpackInfo.isHasOrder()) {
            updateCarpackInfo(carpackInfo);
            ((BaseAppCompatActivity) getActivity()).dialog(null, "您的车服包订单均已失效，若仍需金融服务，请联系您的金融顾问申请哦~", null, "知道啦", null, null);
            return;
        }
        if (clickCarpackInfo == 1) {
            CarServiceOrderListActivity.show(getContext());
        } else if (clickCarpackInfo == 2) {
            startActivity(new Intent(getContext(), UploadUserInfoActivity.class));
        }
        clickCarpackInfo = 0;
    }

    /**
     * Shows a one-button dialog built from string resources, and only while the host activity
     * exists and is not finishing.
     */
    public void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getActivity().getResources().getString(R.string.hint_tel_err));
        builder.setTitle(getActivity().getResources().getString(R.string.hint_title));
        builder.setPositiveButton(getActivity().getResources().getString(com.talderix.yxcarloan.R.string.hint_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (getActivity() != null && !getActivity().isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    public void showPhoneNumErr() {

    }


    @Override
    public void showPasswordErr() {

    }


    @Override
    public void openMainActivity() {
    }

    /**
     * Public refresh entry; it does nothing until initData has created the presenter.
     */
    public void update() {
        if (mUserMainPresenter != null) {
            if (UserModel.getInstance().isExistUserId())
                mUserMainPresenter.getUserCenterInfo();
            mUserMainPresenter.getUserToolsInfo();
        }
    }

    /**
     * Appends cityId with "?" or "&" depending on whether the URL already has a query. For
     * example, "/order" becomes "/order?cityId=5" and "/order?t=1" becomes "/order?t=1&cityId=5",
     * followed by addUsedId's text. When logged out, it first registers the pushUser bridge
     * handler so the page can log the user in. An empty URL opens nothing.
     */
    private void openWebView(String title, String url) {
        if (!UserModel.getInstance().isExistUserId()) {
            addPushuserBridgeHanlder();
        }
        if (!TextUtils.isEmpty(url)) {
            String urls;
            if (url.contains("?")) {
                urls = url + "&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
            } else {
                urls = url + "?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
            }
            WebViewActivity.openWebView(getContext(), title, urls);
        }
    }

    /**
     * Returns "&LoanUserID=...&AccessToken=..." only when a user id exists and the token is
     * neither empty nor a single space; otherwise it returns "". It starts with "&" because the
     * caller has already added cityId. The stored user id is passed through AESUtil.decode first.
     */
    private String addUsedId() {
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            return "&LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        } else {
            return "";
        }
    }


    @i(a = "event_auth_real_name_success_tag", b = ThreadMode.MainThread)
    public void auth_real_name_success(BaseResponseEvent baseResponseEvent) {
        if (UserModel.getInstance().isExistUserId())
            mUserMainPresenter.getUserCenterInfo();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            default:
                break;
        }
    }

    private void permissions() {
        // Asks for fine location, extra location commands and phone state under code 18. When a
        // rationale is due, it opens AndPermission2's default settings dialog with the same code;
        // hasPermission does nothing here.
        AndPermission2.with(getActivity()).requestCode(REQUEST_CODE_ASK_PERMISSIONS).callback(new PermissionCallBack() {
            @Override
            public void hasPermission() {

            }

            @Override
            public boolean isHaveCallBack() {
                return false;
            }

            @Override
            public void shouldShowRequestPermissionRationale() {
                AndPermission2.defaultSettingDialog(getActivity(), REQUEST_CODE_ASK_PERMISSIONS).show();
            }

        }).requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_PHONE_STATE).start();
    }


    @Override
    protected void onCreateBundle(Bundle bundle) {
        // Paired with c.a().d(this) in onDestroy.
        c.a().a(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mUserMainPresenter.getUserCenterInfo();
                    break;
                case 101:
                    loginOutReset();
                    break;
                case 10000:
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.showNewCarFragment();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the onCreateBundle call before the superclass teardown, then cancels the
        // presenter's pending work.
        c.a().d(this);
        super.onDestroy();
        if (mUserMainPresenter != null)
            mUserMainPresenter.cancel();
    }

    /**
     * The binder sets and clears all view fields together, so the tvPhone null check alone guards
     * the use of the other views too. The footer is emptied and the service-pack row and panel are
     * removed.
     */
    public void loginOutReset() {
        if (tvPhone != null) {
            tvPhone.setText(R.string.please_click_login_title);
            ivHeaderImag.setImageURI(ViewUtil.getDrawableUri(R.mipmap.me_moren_touxiang, getContext()));
            tvRealName.setText(R.string.shenfen_rengzhegn);
            ivRealName.setBackgroundResource(R.mipmap.me_shenfen_renzheng);
            ivHasXieyi.setBackgroundResource(R.mipmap.me_xieyi);
            removeCarServicePackView();
            llFoot.removeAllViews();
        }
    }

    /**
     * Adds "LoanUserID=...&AccessToken=..." to mInsurenceUrl with "?" or "&". For example, "/ins"
     * becomes "/ins?LoanUserID=...". It opens only when the host is a MainActivity and a user id
     * exists; without a user id it goes to login.
     */
    private void openCarInsuranceOrder() {
        String url = "";
        String param = "";
        url = mInsurenceUrl;
        if (UserModel.getInstance().isExistUserId()) {
            if (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                param = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof MainActivity) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("?")) {
                        url += "&" + param;
                    } else {
                        url += "?" + param;
                    }
                }
                ((MainActivity) getActivity()).openWebIsCanBanck(getResources().getString(R.string.user_center_insurance_order), url, true);
                a_2.a("my_insurance_order_click_event");
                MobclickAgent.onEvent(getActivity(), "my_insurance_order_click_event");
            }
        } else {
            open(LoginRevisionActivity.class);
        }
    }

    /**
     * Same URL building as openCarInsuranceOrder but on mMyOrderUrl. It also registers the go-home
     * bridge handler on the activity before the page opens.
     */
    private void openOrderList() {
        String url = "";
        String param = "";
        url = mMyOrderUrl;

        if (UserModel.getInstance().isExistUserId()) {
            if (!TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                param = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            if (getActivity() == null) {
                return;
            }
            if (getActivity() instanceof MainActivity) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("?")) {
                        url += "&" + param;
                    } else {
                        url += "?" + param;
                    }
                }
                BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(getActivity());
                ((MainActivity) getActivity()).openWebIsCanBanck(getResources().getString(R.string.user_center_chedai_order), url, true);
                a_2.a("my_order_click_event");
                MobclickAgent.onEvent(getActivity(), "my_order_click_event");
            }
        } else {
            open(LoginRevisionActivity.class);
        }
    }


    @Override
    public void onClick(View v) {
        HookUtil.hookOnClick("onClick", v);
        Object tag = v.getTag();
        if (tag instanceof String) {
            String str = (String) tag;
            // The service-pack row follows the same path as the fl_apply_car_pack button: set flag
            // 1, request car-pack info, log the event.
            if (str.equals(getString(R.string.car_service_pack_order))) {
                if (!UserModel.getInstance().isExistUserId()) {
                    open(LoginRevisionActivity.class);
                } else {
                    clickCarpackInfo = 1;
                    mUserMainPresenter.getCfbInfo(true);
                    MobclickAgent.onEvent(getActivity(), "myself_CheFuWuBaoOrder_click_event");
                }
            } else if (str.equals(getString(R.string.browing_history))) {
                if (!UserModel.getInstance().isExistUserId()) {
                    open(LoginRevisionActivity.class);
                } else {
                    BrowsingHistoryActivity.open(getActivity());
                }
            } else if (str.equals(getString(R.string.user_center_car_loan_order))) {
                if (!UserModel.getInstance().isExistUserId()) {
                    open(LoginRevisionActivity.class);
                } else {
                    openOrderList();
                }
            } else if (str.equals(getString(R.string.user_center_chexian_dingdan))) {
                if (!UserModel.getInstance().isExistUserId()) {
                    open(LoginRevisionActivity.class);
                } else {
                    openCarInsuranceOrder();
                }
            } else if (str.equals(getString(R.string.save_feedback_title))) {
                if (!UserModel.getInstance().isExistUserId()) {
                    open(LoginRevisionActivity.class);
                } else {
                    FeedbackActivity.openActivity(getActivity());
                    a_2.a("my_feedback_icon");
                    MobclickAgent.onEvent(getActivity(), "my_feedback_icon");
                }

            } else if (str.equals(getString(R.string.title_more_service))) {
                a_2.a("my_service_icon");
                MobclickAgent.onEvent(getActivity(), "my_service_icon");
                showServiceDialog();
            } else if (str.equals(getString(R.string.help_center))) { //常见问题
                WebViewActivity.openWebView(getContext(), Server.bangzhu_zhongxin, true);
            } else if (str.equals(getString(R.string.settings))) {
                a_2.a("setting_click_event");
                MobclickAgent.onEvent(getActivity(), "setting_click_event");
                SettingActivity.openActivity(getActivity());
            }
        }
    }

    /**
     * Created on first use and reused afterwards, so its listener is attached only once.
     */
    private ServiceDialog serviceDialog;

    private void showServiceDialog() {
        if (serviceDialog == null) {
            serviceDialog = new ServiceDialog(getContext());
            serviceDialog.setOnChildClickListener(new ServiceDialog.OnChildClickListener() {
                @Override
                public void onClickCall() {
                    callPhone();
                }
            });
        }
        serviceDialog.show();
    }

    /**
     * 拨打电话
     */
    public void callPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String dial = "4000-123-123";
        builder.setMessage(dial);
        builder.setTitle("致电咨询");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-123-123"));
                getActivity().startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (getActivity() != null && !getActivity().isFinishing()) {
            builder.create().show();
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (UserModel.getInstance().isExistUserId())
            mUserMainPresenter.getUserCenterInfo();
        mUserMainPresenter.getUserToolsInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    @Override
    public void onError() {
        if (mRefreshScrollView != null && mRefreshScrollView.isRefreshing()) {
            mRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void updateUserCenterInfoSuccess() {
        if (mRefreshScrollView != null && mRefreshScrollView.isRefreshing()) {
            mRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void updateUserCenterInfo(UserCenter userCenter) {
        if (userCenter.getIsLogin()) {
            String phone = userCenter.getUserInfo().getUserName();
            if (!StrUtil.isEmpty(phone)) {
                if (StrUtil.isMobileNo(phone))
                    phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                tvPhone.setText(phone);
            }
            if (!StrUtil.isEmpty(userCenter.getUserInfo().getPhotoUrl())) {
                ivHeaderImag.setImageURI(userCenter.getUserInfo().getPhotoUrl());
            } else {
                ivHeaderImag.setImageURI(ViewUtil.getDrawableUri(R.mipmap.me_moren_touxiang, getContext()));
            }
            mMyOrderUrl = userCenter.getCheDaiOrderUrl();
            mInsurenceUrl = userCenter.getBoxianOrderUrl();
            if (userCenter.getHasIdentify()) {
                tvRealName.setText(R.string.real_name_auth_succ_text);
                ivRealName.setBackgroundResource(R.mipmap.me_shenfen_renzheng_success);
            } else {
                tvRealName.setText(R.string.shenfen_rengzhegn);
                ivRealName.setBackgroundResource(R.mipmap.me_shenfen_renzheng);
            }
            setFooterView(userCenter.getUserInfo().getPrivileges());
        }
    }

    @Override
    public void updateCarpackInfo(getCarpackInfo carpackInfo) {
        addCarServicePackView(carpackInfo.isHasOrder(), carpackInfo.getDataStatus());
        ivHasXieyi.setBackgroundResource(carpackInfo.isHasAgreement() ? R.mipmap.me_xieyi_success : R.mipmap.me_xieyi);
    }

    @Override
    public void updateUserToolsInfo(List<UserTools> userTools) {
        if (userTools != null) {
            for (UserTools tool : userTools) {
                View view = llMiddle.findViewWithTag(tool.getToolName());
                if (view != null)
                    view.setTag(R.id.new_me_tools_url, tool.getUrlLink());
            }
        }
    }

    /**
     * A null or empty list leaves the current footer as it is. Otherwise the footer is cleared,
     * privileges with id "3" are dropped, and a fixed ETC card with id "1001" is appended. For
     * example, ids "1","3" give cards "1","1001".
     */
    private void setFooterView(List<UserCenter.UserInfo.Privilege> privileges) {
        if (privileges != null && privileges.size() > 0) {
            llFoot.removeAllViews();
            List<UserCenter.UserInfo.Privilege> temp = new ArrayList<>();
            for (UserCenter.UserInfo.Privilege privilege : privileges) {
                if (!privilege.getId().equals("3")) {
                    temp.add(privilege);
                }
            }
            UserCenter.UserInfo.Privilege privilege = new UserCenter.UserInfo.Privilege();
            privilege.setId("1001");
            privilege.setTitle("免费办理ETC");
            privilege.setConst("5秒极速办理");
            privilege.setButtonTxt("了解详情");
            privilege.setDescription("当前未办理ETC的7座以下客车即可免费办理");
            temp.add(privilege);
            if (!temp.isEmpty()) {
                // Inflated with attachToRoot true, so the header is added to llFoot here, ahead of
                // the cards.
                LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_header_user_fragment, llFoot, true);
            }
            for (UserCenter.UserInfo.Privilege tmp : temp) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_user_fragment, llFoot, false);
                ((TextView) inflate.findViewById(R.id.tv_title)).setText(tmp.getTitle());
                ((TextView) inflate.findViewById(R.id.tv_amount)).setText(tmp.getConst());
                ((TextView) inflate.findViewById(R.id.tv_action)).setText(tmp.getButtonTxt());
                ((TextView) inflate.findViewById(R.id.tv_desc)).setText(tmp.getDescription());
                inflate.setTag(tmp.getId());
                inflate.setOnClickListener(bottomItemClick);
                llFoot.addView(inflate);
            }
        }
    }

    /**
     * Inserts the service-pack row at index 0 only when it is missing, so repeated replies do not
     * duplicate it, and removes it when there is no order. The panel shows one of two texts for
     * DataStatus "1001" or "1002" and is hidden for any other value.
     */
    private void addCarServicePackView(boolean isHasOrder, String DataStatus) {
        View view = llMiddle.findViewWithTag(getString(R.string.car_service_pack_order));
        if (isHasOrder) {
            if (view == null) {
                setNameAndValue(R.mipmap.me_che_fuwu_bao, getString(R.string.car_service_pack_order), null, 0);
            }
        } else {
            if (view != null) {
                llMiddle.removeView(view);
            }
        }
        llCarServicePack.setVisibility(View.VISIBLE);
        if ("1001".equals(DataStatus)) {
            tvUpdateData.setText(getString(R.string.dengdai_shangchuan_ziliao));
        } else if ("1002".equals(DataStatus)) {
            tvUpdateData.setText(getString(R.string.ziliao_tianxie_zhong));
        } else {
            llCarServicePack.setVisibility(View.GONE);
        }
    }

    /**
     * Used on logout; it removes the row if present and always hides the panel.
     */
    private void removeCarServicePackView() {
        View view = llMiddle.findViewWithTag(getString(R.string.car_service_pack_order));
        if (view != null) {
            llMiddle.removeView(view);
        }
        llCarServicePack.setVisibility(View.GONE);
    }

    /**
     * Registers a "pushUser" bridge handler. It parses the JSON data into H5PushUserModel and,
     * only when both tel and token are non-empty, decodes the token with AESUtil.decode and logs
     * in through pushPresenter. Empty data is ignored.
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
                        String tokeStr = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(tel, tokeStr);
                        }
                    }
                }
            }
        });
    }
}
