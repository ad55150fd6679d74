/*
 * Shows the four home-page shortcut tiles in a four-column grid and turns a tap on a tile into
 * navigation through MainActivity. initView attaches a HomeModuleTagViewAdapter to the grid and
 * registers this view as its click listener, so every tap arrives in onItemClick with the tile's
 * position. Tiles 1 to 3 open a web page whose address comes from the app's H5ConfigInfo. When
 * that address is still empty, the position is kept in tagTemp, a config request is started, and
 * updateInitBndk later replays the tap.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.MyGridView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

/**
 * @name 首页模块
 **/

public class HomeModuleTagView extends LinearLayout implements HomeModuleTagViewAdapter.OnItemClickListener, UserLoginPasswordContract.View {
    /**
     * Column count for the grid, equal to the four tiles the adapter supplies, so they fit in one
     * row.
     */
    public static final int SPAN_COUNT = 4;
    @Bind(R.id.grid_view)
    MyGridView mGridView;
    private View mMyView;
    private Context mContext;
    private HomeModuleTagViewAdapter mAdapter;
    private PushUserPresenter pushPresenter;
    /**
     * Position of a tapped tile whose page address was still empty, waiting for updateInitBndk to
     * replay it; -1 means nothing is pending.
     */
    private int tagTemp = -1;

    public HomeModuleTagView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeModuleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // This view itself is the inflation root, so the layout's children are added to this
        // LinearLayout and the binding below can find grid_view in it.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_module_tag, this);
        ButterKnife.bind(this, mMyView);
        mGridView.setNumColumns(SPAN_COUNT);
        mAdapter = new HomeModuleTagViewAdapter(mContext);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The presenter is attached once here and is used only by the pushUser bridge handler to
        // log in.
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
    }

    @Override
    public void onItemClick(int position) {
        // Navigation needs MainActivity, so a tap is ignored when the view lives in any other
        // context.
        if (mContext != null && mContext instanceof MainActivity) {
            MainActivity activity = (MainActivity) mContext;
            H5ConfigInfo configInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
            String extra = "";
            //用户已登录时在H5链接后添加LoanUserID和AccessToken，并始终添加CityId
            if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                // Reached only when a user ID exists and the token is neither empty nor a single
                // space; the stored ID is passed through AESUtil.decode before it goes into the
                // query.
                extra = extra + "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            // CityId is always appended, with a leading & only when the login pair already
            // precedes it: a guest gets 'CityId=5', a logged-in user gets
            // 'LoanUserID=7&AccessToken=t&CityId=5'.
            if (TextUtils.isEmpty(extra)) {
                extra = extra + "CityId=" + CityListModel.getInstance().getMyCityId();
            } else {
                extra = extra + "&CityId=" + CityListModel.getInstance().getMyCityId();
            }
            switch (position) {
                // The insurance tile needs no configured address and always opens its fragment
                // directly.
                case 0://车险
                    a_2.a("home_click_car_insurance_event");
                    MobclickAgent.onEvent(mContext, "home_click_car_insurance_event");
                    activity.showCarInsuranceFragment();
                    break;
                case 1://品牌旗舰店
                    // If the config has not supplied this address yet, the tap is recorded in
                    // tagTemp instead of opening an empty page.
                    if (!TextUtils.isEmpty(configInfo.getFlagshipUrl())) {
                        a_2.a("home_click_brand_event");
                        MobclickAgent.onEvent(mContext, "home_click_brand_event");
                        // Only users without a stored user ID get the pushUser handler, so a page
                        // opened while logged out can pass credentials back.
                        if (!UserModel.getInstance().isExistUserId()) {
                            addPushuserBridgeHanlder();
                        }
                        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                        // addString supplies '?' or '&' so that extra becomes the query: 'page'
                        // turns into 'page?CityId=5', and 'page?a=1' turns into
                        // 'page?a=1&CityId=5'.
                        activity.openWebIsCanBanck("", addString(configInfo.getFlagshipUrl()) + extra, true);
                    } else {
                        tagTemp = position;
                    }
                    break;
                case 2://体验店
                    // Same flow as the flagship tile, using the YiXinTyd address.
                    if (!TextUtils.isEmpty(configInfo.getYiXinTyd())) {
                        a_2.a("home_click_experience_store_event");
                        MobclickAgent.onEvent(mContext, "home_click_experience_store_event");
                        if (!UserModel.getInstance().isExistUserId()) {
                            addPushuserBridgeHanlder();
                        }
                        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                        activity.openWebIsCanBanck("", addString(configInfo.getYiXinTyd()) + extra, true);
                    } else {
                        tagTemp = position;
                    }
                    break;
                case 3://征信
                    // Same flow again, using the credit address.
                    if (!TextUtils.isEmpty(configInfo.getCreditUrl())) {
                        a_2.a("home_click_credit_event");
                        MobclickAgent.onEvent(mContext, "home_click_credit_event");
                        if (!UserModel.getInstance().isExistUserId()) {
                            addPushuserBridgeHanlder();
                        }
                        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                        activity.openWebIsCanBanck("", addString(configInfo.getCreditUrl()) + extra, true);
                    } else {
                        tagTemp = position;
                    }
                    break;
            }
            // A pending tap makes MainActivity request the config again; after that,
            // updateInitBndk re-runs onItemClick with the saved position.
            if (tagTemp >= 0) {
                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getContext());
                activity.startConfigInfoRequest();
            }
        }
    }

    /**
     * tagTemp is cleared before the replay, so the replayed onItemClick sets it again only if the
     * address is still empty; for example, tagTemp=2 becomes -1 and then onItemClick(2) runs.
     */
    public void updateInitBndk() {
        int temp = tagTemp;
        tagTemp = -1;
        if (temp >= 0) {
            onItemClick(temp);
        }
    }

    /**
     * These contract methods exist because this view is attached to PushUserPresenter; it supplies
     * no account or password and reacts to none of the error or navigation callbacks.
     */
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
    public void openMainActivity() {

    }

    /**
     * The page sends JSON that Gson maps to H5PushUserModel. Its tel and token are used as account
     * and password, with the token first passed through AESUtil.decode. Empty data or an empty
     * field skips the login.
     */
    private void addPushuserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel h5PostUserModel = new Gson().fromJson(data, H5PushUserModel.class);
                    String account = h5PostUserModel.getTel();
                    String password = h5PostUserModel.getToken();
                    if (!StrUtil.isEmpty(account) && !StrUtil.isEmpty(password)) {
                        String passwordStr = AESUtil.decode(password);
                        if (pushPresenter != null) {
                            pushPresenter.login(account, passwordStr);
                        }
                    }
                }
            }
        });
    }

    //判断是否带参数，带则加&，否则加?
    private String addString(String url) {
        // An empty url gives an empty string, so the caller's address is just the query text.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // For example, 'page' gives 'page?' and 'page?a=1' gives 'page?a=1&'.
        return url.contains("?") ? url + "&" : url + "?";
    }
}
