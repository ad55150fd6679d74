/*
 * Runs the app's home screen: it fills banners, shortcut tiles, marquees and grids from presenter
 * data and routes each tap to another screen, a web page or a WeChat mini program. A pull on
 * mRefreshScrollView, or update(), asks NewCarPresenter and both ad presenters for data and
 * rebuilds the recommendation list from browsing history; the presenters answer through the View
 * callbacks, each filling or hiding one block. initData injects and attaches the presenters and
 * initView creates the adapters, so both must run before a refresh. updateBoolean holds a refresh
 * requested before views exist; nofityId holds a notification id during login.
 */
package com.talderix.yxcarloan.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.sqllite.dbManager.BrowsingHistoryDBUtils;
import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.AddEventTagUtils;
import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.budgetfiltercar.view.BudgetFilterConditionActivity;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.main.base.BaseFragment;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.callback.AdFooterContract;
import com.talderix.yxcarloan.module.new_car.home.callback.AdMiddleContract;
import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarPlatform;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.module.new_car.home.data.PubListBusiness;
import com.talderix.yxcarloan.module.new_car.home.data.Shuang11Info;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;
import com.talderix.yxcarloan.module.new_car.home.deps.DaggerHomeFragmentDeps;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.home.presenter.AdFooterPresenter;
import com.talderix.yxcarloan.module.new_car.home.presenter.AdMiddlePresenter;
import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.user.calculator.ui.CalculatorActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.ui.account.LoginRevisionActivity;
import com.talderix.yxcarloan.ui.home.adapter.ApplyAdapter;
import com.talderix.yxcarloan.ui.home.adapter.ConditionAdapter;
import com.talderix.yxcarloan.ui.home.adapter.HomeRecommendAdapter;
import com.talderix.yxcarloan.ui.home.adapter.HotAdapter;
import com.talderix.yxcarloan.ui.home.adapter.HotBandAdapter;
import com.talderix.yxcarloan.ui.home.adapter.JNHAdapter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.AdvertiseExposureUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.GridItemDecoration;
import com.talderix.yxcarloan.view.XPointBanner;
import com.talderix.yxcarloan.view.marquee.XMarqueeView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.stx.xhb.xbanner.a.b_2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * 首页
 */
public class homeFragment extends BaseFragment implements AdFooterContract.View, AdMiddleContract.View,
        NewCarContract.View, UserLoginPasswordContract.View {

    /**
     * Pull-to-refresh container whose refreshListener starts every data load; it is null before
     * binding and after unbind, which update(), getDataCompleted and Error all check.
     */
    @Bind(R.id.refresh_scrollview)
    PullToRefreshScrollView mRefreshScrollView;
    //首页定位城市名称
    @Bind(R.id.tv_location)
    TextView tvLocation;
    //轮播图
    @Bind(R.id.top_banner)
    XPointBanner topBanner;
    //甜豆
    @Bind(R.id.sdv_td_1)
    SimpleDraweeView sdvTd1;
    @Bind(R.id.tv_td_1)
    TextView tvTd1;
    @Bind(R.id.ll_td_1)
    LinearLayout llTd1;
    @Bind(R.id.sdv_td_2)
    SimpleDraweeView sdvTd2;
    @Bind(R.id.tv_td_2)
    TextView tvTd2;
    @Bind(R.id.ll_td_2)
    LinearLayout llTd2;
    @Bind(R.id.sdv_td_3)
    SimpleDraweeView sdvTd3;
    @Bind(R.id.tv_td_3)
    TextView tvTd3;
    @Bind(R.id.ll_td_3)
    LinearLayout llTd3;
    @Bind(R.id.sdv_td_4)
    SimpleDraweeView sdvTd4;
    @Bind(R.id.tv_td_4)
    TextView tvTd4;
    @Bind(R.id.ll_td_4)
    LinearLayout llTd4;
    //热点
    @Bind(R.id.xm_hot_list)
    XMarqueeView xmHotList;
    //已申请列表
    @Bind(R.id.xm_apply_list)
    XMarqueeView xmApplyList;
    @Bind(R.id.ll_hot_apply)
    LinearLayout llHotApply;
    //汽车品牌列表
    @Bind(R.id.rl_pinpai)
    RecyclerView rlPinpai;
    //筛选条件
    @Bind(R.id.rl_tiaojian)
    RecyclerView rlTiaojian;
    //查看所有车型
    @Bind(R.id.fl_look_all_car_model)
    FrameLayout flLookAllCarModel;
    //轮播图
    @Bind(R.id.middle_banner)
    XPointBanner middleBanner;
    //运营
    @Bind(R.id.sdv_yy_1)
    SimpleDraweeView sdvYy1;
    @Bind(R.id.sdv_yy_2)
    SimpleDraweeView sdvYy2;
    @Bind(R.id.sdv_yy_3)
    SimpleDraweeView sdvYy3;
    //广告轮播图
    @Bind(R.id.middle_ad_banner)
    XPointBanner middleAdBanner;
    //车型精选
    @Bind(R.id.rl_jia_nian_hua)
    RecyclerView rlJiaNianHua;
    //广告底部轮播图
    @Bind(R.id.foot_ad_banner)
    XPointBanner footAdBanner;
    //小信推荐
    @Bind(R.id.rl_xiaoxin_tuijian)
    RecyclerView rlXiaoxinTuijian;
    //甜豆4个模块
    @Bind(R.id.ll_sugar)
    LinearLayout llSugar;
    @Bind(R.id.tv_xiaoxinxintuijian)
    TextView tvXiaoxinxintuijian;//小新推荐标题
    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Unlike newCarPresenter and pushPresenter, the two ad presenters are created directly in
     * initData rather than injected, and are attached to this fragment as their View right after.
     */
    private AdMiddlePresenter mAdMiddlePresenter;
    private AdFooterPresenter mAdFooterPresenter;
    //中间+底部自运营轮播图参数
    private AdParam adMiddleParam = new AdParam();
    /**
     * Its type field is reassigned on every refresh, just before loadAdFooterList, so the value in
     * use is whatever the refresh listener last set.
     */
    private AdParam adFooterParam = new AdParam();
    private HotBandAdapter hotBandAdapter;
    private ConditionAdapter conditionAdapter;
    private JNHAdapter jnhAdapter;

    private ApplyAdapter applyAdapter;
    private HotAdapter hotAdapter;
    private HomeRecommendAdapter homeRecommendAdapter;
    /**
     * Filled by the inject call in initData; it is package-private and non-final so the injection
     * can assign it.
     */
    NewCarPresenter newCarPresenter;
    PushUserPresenter pushPresenter;
    /**
     * Set once in initView and read by the condition grid's item decoration each time it measures
     * a cell.
     */
    private int gridSpace;

    /**
     * Set when update() runs before the views are bound; initData reads it and posts a refresh
     * once the scroll view exists.
     */
    private boolean updateBoolean = false;
    //消息中心小红点
    @Bind(R.id.iv_no_red_message)
    ImageView ivNoRedMessage;
    //消息中心点击区域
    @Bind(R.id.fl_message_center)
    FrameLayout flMessageCenter;
    @Bind(R.id.iv_hcjnh_line)
    ImageView ivHcjnhLine;
    @Bind(R.id.iv_xiaoxinxintuijian_line)
    ImageView ivXiaoxinxintuijianLine;
    @Bind(R.id.tv_hcjnh_title)
    TextView tvHcjnhTitle;//车型精选标题

    /**
     * Each pull reloads every section. The null check on newCarPresenter skips the whole reload if
     * initData has not injected it yet.
     */
    PullToRefreshBase.c refreshListener = new PullToRefreshBase.c() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            if (newCarPresenter != null) {
                newCarPresenter.getInfo();
                // The middle and footer requests share AdParam but differ only in this type value,
                // which is set right before each load.
                adMiddleParam.type = "1";
                adFooterParam.type = "2";
                mAdMiddlePresenter.loadAdMiddleList(adMiddleParam);//首页中间广告
                mAdFooterPresenter.loadAdFooterList(adFooterParam);//首页底部广告
                // The list is cleared first so history entries from earlier refreshes do not pile
                // up; updateHomeLike later inserts its items at index 0, so recommendations end up
                // above the history entries added here.
                homeRecommendAdapter.setNewData(null);
                if (UserModel.getInstance().isExistUserId()) {
                    List<BrowsingHistoryDB> list = BrowsingHistoryDBUtils.getInstance(YXCarLoanApp.getAppContext()).queryBrowsingHistory(UserModel.getInstance().getUserId());
                    List<BrowsingHistoryDB> arrayList;
                    if (!ArrayUtils.isEmpty(list)) {
                        // History is capped at five entries in the order the query returns them:
                        // with 8 rows, positions 0 to 4 are shown and 5 to 7 are dropped; with 3
                        // rows, all three are shown.
                        if (list.size() > 5) {
                            arrayList = list.subList(0, 5);
                        } else {
                            arrayList = list;
                        }
                        homeRecommendAdapter.addData(arrayList);
                    }
                }
                // Runs after the synchronous history step, so the title reflects history alone
                // until updateHomeLike adds more and calls it again.
                setTuiJianUI();
            }
        }
    };

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        c.a().a(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Injection must come before attachView, since both presenters are null until the
        // generated component fills them.
        DaggerHomeFragmentDeps.builder().build().inject(this);
        newCarPresenter.attachView(this);
        pushPresenter.attachView(this);

        //中间+底部自运营轮播图
        mAdMiddlePresenter = new AdMiddlePresenter();
        mAdFooterPresenter = new AdFooterPresenter();
        mAdMiddlePresenter.attachView(this);
        mAdFooterPresenter.attachView(this);
        // post defers update() until the view hierarchy is attached, so the refresh started by a
        // request made before the views existed does not run against an unlaid scroll view.
        if (updateBoolean) {
            mRefreshScrollView.post(new Runnable() {
                @Override
                public void run() {
                    update();
                }
            });
        }
        //进入app点击通知栏跳转的逻辑
        SharedPreferences sharedPreferences = UserModel.getInstance().getSharedPreferences();
        // The stored value is expected as an id and an expiry time in milliseconds joined by "&",
        // for example "42&9999999999999", which yields id "42" while the current time is below
        // that expiry.
        String pushData = sharedPreferences.getString("YI_push_data", "");
        if (!TextUtils.isEmpty(pushData)) {
            String[] str = pushData.split("&");
            // Values without exactly one "&" are ignored, and a non-numeric second part makes the
            // Long constructor throw NumberFormatException.
            if (str.length == 2) {
                Long timeStamp = new Long(str[1]);
                if (System.currentTimeMillis() < timeStamp) {//未过期
                    BaseResponseEvent<String> event = new BaseResponseEvent<>();
                    event.setResponseData(str[0]);
                    // The event name matches the annotation on onClickNotifyView, which receives
                    // the id as the event's response data.
                    c.a().b("event_bus_click_notify", event);
                }
            }
            // The key is cleared whether the value was used, expired or malformed, so a stored
            // push is acted on at most once; commit writes it synchronously before initData
            // returns.
            sharedPreferences.edit().putString("YI_push_data", "").commit();
        }
    }

    @Override
    protected void initView() {
        // The listener set here is the only path that starts a data load, whether triggered by a
        // pull, update() or cityListClose.
        mRefreshScrollView.setOnRefreshListener(refreshListener);
        //定位点击
        tvLocation.setOnClickListener(locationCliclListener);
        //搜索点击
        llSearch.setOnClickListener(searchCliclListener);
        //消息中心点击
        flMessageCenter.setOnClickListener(messageCenterCliclListener);
        //轮播图
        setBannerHeight(topBanner, 2.59f);
        topBanner.setOnItemClickListener(topBannerClickListener);
        //甜豆
        llTd1.setOnClickListener(tdClickListener);
        llTd2.setOnClickListener(tdClickListener);
        llTd3.setOnClickListener(tdClickListener);
        llTd4.setOnClickListener(tdClickListener);
        //热点
        xmHotList.setOnClickListener(HotPointCliclListener);
        //汽车品牌
        rlPinpai.setNestedScrollingEnabled(false);
        // Five columns, so the ten brands kept by updateHomeCondition fill exactly two rows.
        rlPinpai.setLayoutManager(new GridLayoutManager(getContext(), 5));
        hotBandAdapter = new HotBandAdapter(null);
        hotBandAdapter.bindToRecyclerView(rlPinpai);
        hotBandAdapter.setOnItemClickListener(hotBandClickListener);
        //筛选条件
        rlTiaojian.setNestedScrollingEnabled(false);
        rlTiaojian.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // A 12 dp gap in pixels, computed once here and captured by the item decoration below.
        gridSpace = Utils.dip2px(getContext(), 12);
        rlTiaojian.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every condition cell gets the gap below it and to its left, except the first
                // cell of each row of four: position 4 gives 4 % 4 == 0, so left is 0, while
                // position 5 keeps the 12 dp left gap.
                int position = parent.getChildLayoutPosition(view);
                outRect.bottom = gridSpace;
                outRect.left = gridSpace;
                if (position % 4 == 0) {
                    outRect.left = 0;
                }
            }
        });
        conditionAdapter = new ConditionAdapter(null);
        conditionAdapter.bindToRecyclerView(rlTiaojian);
        conditionAdapter.setOnItemClickListener(conditionClickListener);
        //查看所有车型
        flLookAllCarModel.setOnClickListener(lookAllCarModelClickListener);
        //轮播图
        setBannerHeight(middleBanner, 4.31f);
        middleBanner.setOnItemClickListener(AdBannerClickListener);
        //运营
        sdvYy1.setOnClickListener(yunyingCliclListener);
        sdvYy2.setOnClickListener(yunyingCliclListener);
        sdvYy3.setOnClickListener(yunyingCliclListener);
        //中间广告轮播图
        setBannerHeight(middleAdBanner, 3.72f);
        middleAdBanner.setOnItemClickListener(middleAdBannerClickListener);
        //车型精选
        GridItemDecoration mItemDecoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan((float) Utils.dip2px(getContext(), 1f))
                .setVerticalSpan(0.0f)
                .setColor(Color.parseColor("#e5e5e5"))
                .setDrawVertical(false)
                .setShowLastLine(false)
                .build();
        // Nested scrolling is disabled on each inner grid so that the outer pull-to-refresh scroll
        // view handles all scrolling.
        rlJiaNianHua.setNestedScrollingEnabled(false);
        // The decoration draws 1 dp horizontal lines in #e5e5e5 between rows, with no vertical
        // lines and no line after the last row.
        rlJiaNianHua.addItemDecoration(mItemDecoration);
        rlJiaNianHua.setLayoutManager(new GridLayoutManager(getContext(), 3));
        jnhAdapter = new JNHAdapter(null);
        jnhAdapter.bindToRecyclerView(rlJiaNianHua);
        jnhAdapter.setOnItemClickListener(jiaNianHuaClickListener);
        //底部广告
        setBannerHeight(footAdBanner, 4.31f);
        footAdBanner.setOnItemClickListener(AdBannerClickListener);
        //小新推荐
        rlXiaoxinTuijian.setNestedScrollingEnabled(false);
        // A vertical list that can hold two kinds of item: HomeLike.ResultData from updateHomeLike
        // and BrowsingHistoryDB rows added by the refresh listener.
        rlXiaoxinTuijian.setLayoutManager(new LinearLayoutManager(getContext()));
        homeRecommendAdapter = new HomeRecommendAdapter(null);
        homeRecommendAdapter.bindToRecyclerView(rlXiaoxinTuijian);
        homeRecommendAdapter.setOnItemClickListener(tuiJianClickListener);
    }

    /**
     * Shows or hides the recommendation title and its divider line together, based on whatever the
     * adapter holds at the moment of the call.
     */
    private void setTuiJianUI() {
        if (ArrayUtils.isEmpty(homeRecommendAdapter.getData())) {
            tvXiaoxinxintuijian.setVisibility(View.GONE);
            ivXiaoxinxintuijianLine.setVisibility(View.GONE);
        } else {
            tvXiaoxinxintuijian.setVisibility(View.VISIBLE);
            ivXiaoxinxintuijianLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 推送绑定
     */
    private void addPushuserBridgeHanlder() {
        // Registers a "pushUser" web bridge handler that parses the JSON payload into
        // H5PushUserModel and logs in only when both tel and token are non-empty; the token is
        // passed to AESUtil.decode and the result becomes login's second argument.
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel model = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String tel = model.getTel();
                    String token = model.getToken();
                    if (!StrUtil.isEmpty(tel) && !StrUtil.isEmpty(token)) {//判断不为空的情况下调接口
                        String phone = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(tel, phone);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the user part of a page's query string, or "" when there is no user id or the token
     * is empty or a single space. With a user id that decodes to u1 and token t, it returns
     * "&LoanUserID=u1&AccessToken=t", which callers append after a cityId parameter.
     */
    private String addUsedId() {
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            String string = "&LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            return string;
        } else {
            return "";
        }
    }

    /**
     * 跳转到微信小程序
     *
     * @param position
     */
    private void jumpToWxSmallApp(int position) {
        // Position 0 and 1 each select a mini program id and page path; any other position leaves
        // originId null, so no request is sent.
        String originId = null;
        String pagePath = null;
        //判断微信是否安装
        if (!Utils.isInstalled("com.tencent.mm")) {
            ToastUtils.show(getContext(), "您未安装微信");
        } else {
            if (position == 0) {
                originId = "YOUR_MINI_PROGRAM_ID_MOKA";
                pagePath = "pages/activities/experience-yx/experience-yx?channel=300058";
            } else if (position == 1) {
                originId = "YOUR_MINI_PROGRAM_ID_ETC";
                pagePath = "pages/index/index?channel=300059";
            }

            // The release build of the mini program is requested through the WeChat open SDK, with
            // the chosen page path and its channel parameter.
            if (!TextUtils.isEmpty(originId)) {//拉起小程序
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = originId; // 填小程序原始id
                req.path = pagePath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        }
    }

    /**
     * Sizes a banner to a fixed 335 dp width and a height of width / ratio plus 30 dp for the
     * indicator strip. If 335 dp is 670 px and 30 dp is 60 px, a ratio of 2.59 gives 670 / 2.59 =
     * 258 after truncation, so the height is 318 px; the same method then installs the image
     * loader.
     */
    private void setBannerHeight(XPointBanner banner, float ratio) {
        int width = Utils.dip2px(getContext(), 335f);
        int height = (int) (width / ratio);
        height = height + Utils.dip2px(getContext(), 30);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = width;
        params.height = height;
        banner.setLayoutParams(params);
        banner.loadImage(new XPointBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XPointBanner banner, Object model, View view, int position) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
                com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
                // A FOCUS_CROP image is cropped around its top-left corner, so that corner stays
                // visible whatever the banner's aspect ratio.
                if (hierarchy.getActualImageScaleType() == ScalingUtils.ScaleType.FOCUS_CROP) {//左上角
                    hierarchy.setActualImageFocusPoint(new PointF((float) 0, (float) 0));
                }
                simpleDraweeView.setImageURI((String) ((b_2) model).getXBannerUrl());
            }
        });
    }

    /**
     * These login-view methods are part of UserLoginPasswordContract.View; this screen supplies no
     * account or password and leaves the error callbacks empty.
     */
    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    //显示电话号码错误提示
    @Override
    public void showPhoneNumErr() {

    }

    //显示密码错误提示
    @Override
    public void showPasswordErr() {

    }

    //用于跳转至第一个页面
    @Override
    public void openMainActivity() {

    }

    //轮播广告中间+底部
    @Override
    public void loadAdMiddleSuccess(List<AdResult> list) {
        //中间专用 埋点
        if (!ArrayUtils.isEmpty(list)) {
            // The event tag is applied only to a non-empty list, before exposure is reported, so
            // that AdBannerClickListener can read event_tag from each AdResult.
            AddEventTagUtils.addTag(list, "home_yixinhot_AD");
            //广告位曝光
            AdvertiseExposureUtil.exposureArray(list);
        }
        // The middle banner is hidden for a null or empty list, but setBannerData still receives
        // that list.
        middleBanner.setVisibility(ArrayUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        middleBanner.setBannerData(R.layout.item_home_banner, list);
    }

    @Override
    public void loadAdMiddleFailure(String code, String msg) {
        // On failure the banner is hidden and its earlier data stays in place.
        middleBanner.setVisibility(View.GONE);
    }

    @Override
    public void loadAdFooterSuccess(List<AdResult> list) {
        if (!ArrayUtils.isEmpty(list)) {
            AddEventTagUtils.addTag(list, "home_yixinhot_AD");
            //广告位曝光
            AdvertiseExposureUtil.exposureArray(list);
        }
        // The footer banner follows the same rules as the middle one, including the same event
        // tag.
        footAdBanner.setVisibility(ArrayUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        footAdBanner.setBannerData(R.layout.item_home_banner, list);
    }

    @Override
    public void loadAdFooterFailure(String code, String msg) {
        footAdBanner.setVisibility(View.GONE);
    }


    /**
     * 定位点击
     */
    View.OnClickListener locationCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            // The city picker and search are opened through MainActivity, so these taps do nothing
            // when the fragment is hosted elsewhere.
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                a_2.a("home_change_city_click_event");
                MobclickAgent.onEvent(getActivity(), "home_change_city_click_event");
                ((MainActivity) getActivity()).openCity();
            }
        }
    };
    /**
     * 搜索点击
     */
    View.OnClickListener searchCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                a_2.a("home_search_click_event");
                MobclickAgent.onEvent(getActivity(), "home_search_click_event");
                ((MainActivity) getActivity()).openSearch();
            }
        }
    };

    /**
     * 消息中心点击
     */
    View.OnClickListener messageCenterCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            // A user without a stored id is sent to login first; the message center opens only for
            // a logged-in user.
            if (getActivity() != null) {
                //先判断是否登录，没登录则先登录
                if (!UserModel.getInstance().isExistUserId()) {
                    open(LoginRevisionActivity.class);
                } else {
                    open(MessageCenterActivity.class);
                }
            }
        }
    };

    /**
     * 刷新完成
     */
    @Override
    public void getDataCompleted() {
        // Called by the presenter when its load ends; it stops the refresh spinner if the views
        // are still bound.
        if (mRefreshScrollView != null) {
            mRefreshScrollView.onRefreshComplete();
        }
    }

    /**
     * 出现错误
     *
     * @param isError
     */
    @Override
    public void Error(boolean isError) {
        // The error flag is not inspected: success and failure both end the refresh in the same
        // way.
        if (mRefreshScrollView != null) {
            mRefreshScrollView.onRefreshComplete();
        }
    }

    /**
     * 刷新城市
     * @param city
     */
    @Override
    public void updateCity(String city) {
        // An empty city name is ignored, so the label keeps its previous text.
        if (!TextUtils.isEmpty(city) && tvLocation != null) {
            tvLocation.setText(city);
        }
    }

    /**
     * 刷新标题
     *
     * @param title
     */
    public void updateCityTitle(String title) {
        // A title change also triggers a full reload through update().
        updateCity(title);
        //刷新整个界面
        update();
    }

    /**
     * If the views are not bound yet, the request is remembered in updateBoolean for initData;
     * otherwise setRefreshing shows the refreshing state and leads into refreshListener.
     */
    public void update() {
        if (mRefreshScrollView == null) {
            updateBoolean = true;
        } else {
            mRefreshScrollView.setRefreshing();
        }
    }

    public void updateInitBndk() {

    }

    @Override
    public void updateDefaultInfo() {
        // Each marquee gets an adapter the first time its list is non-empty and is reused after
        // that through setData; an empty list leaves the previous content on screen.
        if (!ArrayUtils.isEmpty(newCarPresenter.getNewCarPlatformList().getPlatforms())) {
            if (xmHotList.getAdapter() == null) {
                hotAdapter = new HotAdapter(newCarPresenter.getNewCarPlatformList().getPlatforms(), getContext());
                xmHotList.setAdapter(hotAdapter);
            } else {
                hotAdapter.setData(newCarPresenter.getNewCarPlatformList().getPlatforms());
            }
        }
        if (!ArrayUtils.isEmpty(newCarPresenter.getNewCarDefaultInfo().getRecentApplyOrder())) {
            if (xmApplyList.getAdapter() == null) {
                applyAdapter = new ApplyAdapter(newCarPresenter.getNewCarDefaultInfo().getRecentApplyOrder(), getContext());
                xmApplyList.setAdapter(applyAdapter);
            } else {
                applyAdapter.setData(newCarPresenter.getNewCarDefaultInfo().getRecentApplyOrder());
            }
        }
        // Unlike the marquees, the middle ad banner is hidden when its list is empty, and its
        // indicator points are shown only for two or more banners.
        NewCarProductInfo newCarProductInfo = newCarPresenter.getNewCarProductInfo();
        //中间轮播图
        middleAdBanner.setVisibility(ArrayUtils.isEmpty(newCarProductInfo.getViewBanners()) ? View.GONE : View.VISIBLE);
        if (!ArrayUtils.isEmpty(newCarProductInfo.getViewBanners())) {
            middleAdBanner.setBannerData(R.layout.item_home_banner, newCarProductInfo.getViewBanners());
            middleAdBanner.setPointsIsVisible(newCarProductInfo.getViewBanners().size() > 1);
        }
        //车型精选
        List<NewCarProductInfo.HotCarInfo> list = new ArrayList<>();
        // The featured-car grid flattens every flash-sale list of each HotCar whose isShow is
        // true. For example, two shown cars with one and two flash sales of three items each give
        // 3 + 6 = 9 cells, while a hidden car adds none.
        if (!ArrayUtils.isEmpty(newCarProductInfo.getHotCarList())) {
            for (NewCarProductInfo.HotCar car : newCarProductInfo.getHotCarList()) {
                if (car.isShow()) {
                    for (NewCarProductInfo.HotCarList flashSale : car.getFlashSaleInfoList()) {
                        list.addAll(flashSale.getHotCarInfoContent());
                    }
                }
            }
        }
        // The title and divider line are hidden when nothing is shown, and setNewData is still
        // called so that old cells are cleared.
        if (ArrayUtils.isEmpty(list)) {
            tvHcjnhTitle.setVisibility(View.GONE);
            ivHcjnhLine.setVisibility(View.GONE);
        } else {
            tvHcjnhTitle.setVisibility(View.VISIBLE);
            ivHcjnhLine.setVisibility(View.VISIBLE);
        }
        jnhAdapter.setNewData(list);
    }

    @Override
    public void updateHomeCondition(HomeCondition data) {
        if (!ArrayUtils.isEmpty(data.getSaleBread())) {
            // Only the first ten brands are kept. The list is trimmed from the end inside the
            // presenter's own object: 13 brands lose indices 12, 11 and 10, leaving indices 0 to
            // 9.
            if (data.getSaleBread().size() > 10) {
                //只保留前10个品牌
                for (int index = data.getSaleBread().size() - 1; index >= 10; index--) {
                    data.getSaleBread().remove(index);
                }
            }
            // The brand grid is replaced only when the list is non-empty; otherwise the previous
            // brands stay on screen.
            hotBandAdapter.setNewData(data.getSaleBread());
        }
        if (!ArrayUtils.isEmpty(data.getConditionInfo())) {
            // Collects up to four terms from module 2 and up to four from module 6, in the order
            // those modules appear, giving at most two rows of four; terms from other modules are
            // ignored.
            List<HomeCondition.ConditionInfoBean.TermListBean> list = new ArrayList<>();

            for (HomeCondition.ConditionInfoBean conditionInfoBean : data.getConditionInfo()) {
                if(conditionInfoBean.getModuleId()==2){
                    for (int index = 0; index < 4; index++) {
                        //获取
                        HomeCondition.ConditionInfoBean.TermListBean termListBean = ArrayUtils.get(conditionInfoBean.getTermList(), index);
                        // Missing terms are skipped by the null check. The module id is written
                        // onto each term so the click listener can choose its event and pass the
                        // module on.
                        if (termListBean != null) {
                            termListBean.setModuleId(2);
                            list.add(termListBean);
                        }
                    }
                }else if (conditionInfoBean.getModuleId()==6){
                    for (int index = 0; index < 4; index++) {
                        //获取
                        HomeCondition.ConditionInfoBean.TermListBean termListBean = ArrayUtils.get(conditionInfoBean.getTermList(), index);
                        if (termListBean != null) {
                            termListBean.setModuleId(6);
                            list.add(termListBean);
                        }
                    }
                }
            }
            // An empty result leaves the previous condition grid unchanged.
            if (!ArrayUtils.isEmpty(list)) {
                conditionAdapter.setNewData(list);
            }
        }
    }

    @Override
    public void updateSugarBean(List<Sugarbean> list) {
        // Fills up to four tiles from the first four entries; a missing entry leaves that tile's
        // earlier image, text and tag unchanged.
        if (!ArrayUtils.isEmpty(list)) {
            // Each container's tag keeps the Sugarbean so tdClickListener can read its URL later.
            Sugarbean sugarbeanOne = ArrayUtils.get(list, 0);
            if (sugarbeanOne != null) {
                sdvTd1.setImageURI(sugarbeanOne.getSugarImg());
                tvTd1.setText(sugarbeanOne.getSugarTitle());
                llTd1.setTag(sugarbeanOne);
            }
            Sugarbean sugarbeanTwo = ArrayUtils.get(list, 1);
            if (sugarbeanTwo != null) {
                sdvTd2.setImageURI(sugarbeanTwo.getSugarImg());
                tvTd2.setText(sugarbeanTwo.getSugarTitle());
                llTd2.setTag(sugarbeanTwo);
            }
            Sugarbean sugarbeanThree = ArrayUtils.get(list, 2);
            if (sugarbeanThree != null) {
                sdvTd3.setImageURI(sugarbeanThree.getSugarImg());
                tvTd3.setText(sugarbeanThree.getSugarTitle());
                llTd3.setTag(sugarbeanThree);
            }
            Sugarbean sugarbeanFour = ArrayUtils.get(list, 3);
            if (sugarbeanFour != null) {
                sdvTd4.setImageURI(sugarbeanFour.getSugarImg());
                tvTd4.setText(sugarbeanFour.getSugarTitle());
                llTd4.setTag(sugarbeanFour);
            }
            llSugar.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the whole tile row.
            llSugar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUserMsgInfo() {

    }

    @Override
    public void updateProductInfo() {

    }

    @Override
    public void updateShuang11(Shuang11Info info) {

    }

    @Override
    public void updatePublistBusiness(PubListBusiness business) {
        // The three operation images are shown only when exactly three entries arrive; any other
        // count hides all three.
        if (!ArrayUtils.isEmpty(business.getPlace4()) && business.getPlace4().size() == 3) {
            sdvYy1.setVisibility(View.VISIBLE);
            sdvYy2.setVisibility(View.VISIBLE);
            sdvYy3.setVisibility(View.VISIBLE);
            sdvYy1.setImageURI(business.getPlace4().get(0).getOperationImg());
            sdvYy2.setImageURI(business.getPlace4().get(1).getOperationImg());
            sdvYy3.setImageURI(business.getPlace4().get(2).getOperationImg());
            // Each image's tag holds its target URL, which yunyingCliclListener reads on tap.
            sdvYy1.setTag(business.getPlace4().get(0).getOperationUrl());
            sdvYy2.setTag(business.getPlace4().get(1).getOperationUrl());
            sdvYy3.setTag(business.getPlace4().get(2).getOperationUrl());
        } else {
            sdvYy1.setVisibility(View.GONE);
            sdvYy2.setVisibility(View.GONE);
            sdvYy3.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHomeLike(List<HomeLike.ResultData> list) {
        // A null list is ignored; an empty list adds nothing but still refreshes the title
        // visibility.
        if (list == null) {
            return;
        }
        // Recommendations are inserted at the top, above the history rows the refresh listener
        // added.
        homeRecommendAdapter.addData(0, list);

        for (HomeLike.ResultData data : list) {
            // One exposure report is sent per item that has an Android impression URL.
            if (!TextUtils.isEmpty(data.third_imp_url_android)) {
                AdvertiseExposureUtil.exposureSingle(data.third_imp_url_android);
            }
        }
        setTuiJianUI();
    }

    /**
     * 刷新顶部轮播信息
     *
     * @param adResultList
     */
    @Override
    public void updateHomePageHeadImg(List<AdResult> adResultList) {
        // Exposure is reported for the whole list every time the top banner data is set.
        topBanner.setBannerData(R.layout.item_home_banner_top, adResultList);
        //首页轮播位广告曝光
        AdvertiseExposureUtil.exposureArray(adResultList);
    }

    /**
     * 刷新首页动态
     *
     * @param event
     */
    @i(a = "event_home_dynamic_tag", b = ThreadMode.MainThread)
    public void updateHomeDynamic(BaseResponseEvent event) {
    }

    /**
     * 刷新消息中心小红点
     *
     * @param isShowRedDot
     */
    @Override
    public void updateMessageCenterDot(final boolean isShowRedDot) {
        // INVISIBLE rather than GONE keeps the dot's space, so the message icon does not shift.
        ivNoRedMessage.setVisibility(isShowRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 点击通知栏跳转
     *
     * @param data
     */
    @Override
    public void clickNotifyView(getPushMsgDetail.MsgDetailInfoBean data) {
        // Message type "2003" opens the message list with that type; any other type opens its jump
        // URL in a web view with share data, and does nothing when there is no URL.
        if ("2003".equals(data.getMsgType())) {
            Intent intent = new Intent(getContext(), MessageAfficeAndAcitivtyListActivity.class);
            intent.putExtra("type", data.getMsgType());
            startActivity(intent);
        } else if (!TextUtils.isEmpty(data.getMsgJumpUrl())) {
            WebViewShare share = new WebViewShare();
            share.setTitle(data.getMsgForwordTitle());
            share.setDes(data.getMsgForwordDigest());
            share.setImg(data.getMsgForwordUrl());
            share.setPageId(103);
            share.setUrl(data.getMsgJumpUrl());
            WebViewActivity.openWebView(getContext(), data.getMsgJumpUrl(), true, share);
        }

    }

    /**
     * Records a per-tile click, then acts on the Sugarbean stored in the tile's tag. A tag that is
     * not a Sugarbean causes no navigation.
     */
    View.OnClickListener tdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            switch (v.getId()) {
                case R.id.ll_td_1:
                    MobclickAgent.onEvent(getContext(), "home-button1-click");
                    break;
                case R.id.ll_td_2:
                    MobclickAgent.onEvent(getContext(), "home-button2-click");
                    break;
                case R.id.ll_td_3:
                    MobclickAgent.onEvent(getContext(), "home-button3-click");
                    break;
                case R.id.ll_td_4:
                    MobclickAgent.onEvent(getContext(), "home-button4-click");
                    break;
            }
            Object object = v.getTag();
            if (object instanceof Sugarbean) {
                String path = ((Sugarbean) object).getSugarUrl();
                // A URL containing "path=" is treated as an in-app route, and any other URL opens
                // in a web view.
                if (path.contains("path=")) {
                    // A value ending in "path=Native_Calculate" splits into two parts whose second
                    // part is "Native_Calculate"; more than one "path=" gives more parts and
                    // nothing happens.
                    String[] str = path.split("path=");
                    if (str.length == 2) {
                        // Unknown route names fall through with no action. The routes other than
                        // the mini programs cast getContext() to MainActivity.
                        switch (str[1]) {
                            case "Native_BudgetPurchase":
                                a_2.a("home_click_more_event");
                                //点击跳转至预算筛选
                                MobclickAgent.onEvent(getContext(), "home_click_more_event", new HashMap<String, String>() {{
                                    put("key", "更多");
                                }});
                                BudgetFilterConditionActivity.openBudgetFilterConditionActivity((MainActivity) getContext());
                                break;
                            case "Native_Calculate":
                                CalculatorActivity.ActivityInfo info = new CalculatorActivity.ActivityInfo();
                                ((MainActivity) getContext()).open(CalculatorActivity.class, info);
                                break;
                            case "Tab_SecondHandCar":
                                MainActivity activity = (MainActivity) getContext();
                                a_2.a("home_click_userdcar_event");//首页点击甜豆文字进入二手车埋点
                                MobclickAgent.onEvent(getContext(), "home_click_userdcar_event");//友盟统计
                                activity.showUsedCarFragment();
                                break;
                            case "Tab_DriveAway":
                                MainActivity activity1 = (MainActivity) getContext();
                                a_2.a("home_click_rent_event");//首页点击甜豆文字埋点
                                MobclickAgent.onEvent(getContext(), "home_click_rent_event");//友盟统计
                                activity1.showOwnerLoanFragment();
                                break;
                            case "WXMiniPro_MOKA":
                                jumpToWxSmallApp(0);
                                break;
                            case "WXMiniPro_ETC":
                                jumpToWxSmallApp(1);
                                break;
                        }
                    }
                } else {
                    WebViewActivity.openWebView(getContext(), path, true);
                }
            }

        }
    };

    /**
     * 首页轮播图的点击监听
     */
    XPointBanner.OnItemClickListener topBannerClickListener = new XPointBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XPointBanner banner, Object model, View view, int position) {
            // A null model is ignored. A non-empty URL gets cityId and the user suffix appended: a
            // URL without "?" becomes URL + "?cityId=" + id + addUsedId(), and one that already
            // has a query gets "&cityId=" instead.
            if (model != null) {
                AdResult adResult = (AdResult) model;
                a_2.a("home_focus_click" + (position + 1));
                a_2.a("home_focus_Always_click");//首页轮播图(常备)点击
                if (getContext() != null) {
                    MobclickAgent.onEvent(getContext(), "home_focus_click" + (position + 1));
                    MobclickAgent.onEvent(getContext(), "home_focus_Always_click");//首页轮播图(常备)点击
                    MobclickAgent.onEvent(getContext(), "home_focus_AD" + (position + 1));//首页轮播图(广告)位
                }
                String url = adResult.url_android_1;
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("?")) {
                        url += "&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                    } else {
                        url += "?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                    }
                }
                // Bridge handlers are registered before the web view opens so the page can call
                // them; pushUser is added only when no user is logged in.
                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getContext());
                if (getContext() instanceof MainActivity) {
                    WebViewActivity.addRecommendCarHanlder((MainActivity) getContext());
                }
                if (!UserModel.getInstance().isExistUserId()) {
                    addPushuserBridgeHanlder();
                }
                // The page opens only for a non-empty URL and a MainActivity host; otherwise the
                // click records its events and registers handlers without navigating.
                if (!TextUtils.isEmpty(url) && getContext() != null && getContext() instanceof MainActivity) {
                    WebViewActivity.openWebView(getContext(), url, true);
                }
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the login request started in onClickNotifyView; on a successful login the saved
        // id is handed to the presenter and then cleared.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            newCarPresenter.clickNotifyView(nofityId);
            nofityId = "";
        }
    }

    /**
     * Holds a notification id only while the login screen is open; it is empty or null otherwise.
     */
    private String nofityId;

    //点击通知栏跳转
    @i(a = "event_bus_click_notify", b = ThreadMode.MainThread)
    public void onClickNotifyView(BaseResponseEvent<String> event) {
        String id = event.getResponseData();
        // Without a logged-in user the id is parked in nofityId and login is started for a result;
        // onActivityResult completes the request.
        if (!UserModel.getInstance().isExistUserId()) {
            Intent intent = new Intent(getContext(), LoginRevisionActivity.class);
            startActivityForResult(intent, 10001);
            nofityId = id;
        } else {
            newCarPresenter.clickNotifyView(id);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c.a().d(this);
    }

    /**
     * 热点点击监听
     */
    View.OnClickListener HotPointCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            if (v instanceof XMarqueeView) {
                // The marquee item currently on screen carries its Platform in its tag. Only
                // clickable platforms act: type 0 shows MainActivity's popup and type 1 opens its
                // link.
                Object info = ((XMarqueeView) v).getCurrentView().getTag();
                if (info instanceof NewCarPlatform.Platform) {
                    a_2.a("home_click_hot_event");
                    MobclickAgent.onEvent(getContext(), "home_click_hot_event");
                    MainActivity activity = (MainActivity) getContext();
                    if (((NewCarPlatform.Platform) info).isIsClick()) {
                        if (((NewCarPlatform.Platform) info).getType() == 0) {
                            activity.showPopupWindow();
                            a_2.a("home_advantage_click_event");//首页点击优势说明
                        } else if (((NewCarPlatform.Platform) info).getType() == 1) {
                            activity.openWeb("", ((NewCarPlatform.Platform) info).getHrefUrl(), true);
                            a_2.a("home_finance_introduce_click_event");//首页点击金融服务说明
                        }
                    }
                }
            }
        }
    };


    /**
     * 中间+底部广告点击监听
     */
    XPointBanner.OnItemClickListener AdBannerClickListener = new XPointBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XPointBanner banner, Object model, View view, int position) {
            // Used by both the middle and footer ad banners. The event tag set in
            // loadAdMiddleSuccess or loadAdFooterSuccess is recorded before the ad URL opens.
            if (model instanceof AdResult) {
                AdResult adResult = (AdResult) model;
                if (!TextUtils.isEmpty(adResult.event_tag)) {
                    MobclickAgent.onEvent(getContext(), adResult.event_tag);
                }
                if (!TextUtils.isEmpty(adResult.url_android_1)) {
                    WebViewActivity.openWebView(getContext(), adResult.url_android_1, true);
                }
            }
        }
    };

    /**
     * 品牌点击
     */
    com.chad.library.adapter.base.a_2.c hotBandClickListener = new com.chad.library.adapter.base.a_2.c() {
        @Override
        public void onItemClick(com.chad.library.adapter.base.a_2 adapter, View view, int position) {
            if (getContext() != null) {
                // The cell at position 9, the last of the ten kept brands, opens the all-brands
                // screen instead of being read as a brand.
                if (position == 9) {
                    a_2.a("home_allbrand_click_event");
                    MobclickAgent.onEvent(getContext(), "home_allbrand_click_event");
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).openOfferLoan();
                    }
                } else {
                    // Other positions are cast to SaleBreadBean, and the brand's id and name are
                    // passed to the car-type screen.
                    HomeCondition.SaleBreadBean sale = (HomeCondition.SaleBreadBean) adapter.getItem(position);
                    a_2.a("home_b2c_click_event");//首页点击热门品牌
                    HashMap<String, String> map = new HashMap<>();
                    map.put("key", sale.getMasterBrandName());
                    MobclickAgent.onEvent(getContext(), "home_b2c_click_event", map);
                    ChooseCarTypeActivity.jumpSourceId(getContext(), String.valueOf(sale.getMasterBrandId()), sale.getMasterBrandName(), false, 0,"794");
                }


            }
        }
    };

    /**
     * 筛选条件点击
     */
    com.chad.library.adapter.base.a_2.c conditionClickListener = new com.chad.library.adapter.base.a_2.c() {
        @Override
        public void onItemClick(com.chad.library.adapter.base.a_2 adapter, View view, int position) {
            if (getContext() != null) {
                // The module id written in updateHomeCondition selects the event: 6 and 2 each
                // have their own, and other values record none.
                HomeCondition.ConditionInfoBean.TermListBean condition = (HomeCondition.ConditionInfoBean.TermListBean) adapter.getItem(position);
                HashMap<String, String> map = new HashMap<>();
                map.put("key", condition.getTermName());
                switch (condition.getModuleId()) {
                    case 6:
                        a_2.a("home_cartype_click_event");//首页点击车系类型筛选
                        MobclickAgent.onEvent(getContext(), "home_cartype_click_event", map);
                        break;
                    case 2:
                        a_2.a("home_carprice_click_event");//首页点击金额筛选
                        MobclickAgent.onEvent(getContext(), "home_carprice_click_event", map);
                        break;
                }
                // The filter screen opens with the term's module id and term id, and only when the
                // host is MainActivity.
                if (getContext() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getContext();
                    if (condition != null) {
                        activity.openBudgetFilterCarSourceId(String.valueOf(condition.getModuleId()), condition.getTermId(),"947");
                    }
                }
            }

        }
    };

    /**
     * 查看所有车型
     */
    View.OnClickListener lookAllCarModelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            MobclickAgent.onEvent(getContext(), "home-AllCar-click");
            if (getContext() != null && getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).openBudgetFilterCondition();
            }
        }
    };

    /**
     * 运营点击监听
     */
    View.OnClickListener yunyingCliclListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            // A per-image click is recorded, then the URL stored in the tag by
            // updatePublistBusiness is acted on.
            switch (v.getId()) {
                case R.id.sdv_yy_1:
                    MobclickAgent.onEvent(getContext(), "home-operation1-click");
                    break;
                case R.id.sdv_yy_2:
                    MobclickAgent.onEvent(getContext(), "home-operation2-click");
                    break;
                case R.id.sdv_yy_3:
                    MobclickAgent.onEvent(getContext(), "home-operation3-click");
                    break;
            }
            Object object = v.getTag();
            if (object instanceof String) {
                String path = (String) object;
                // A tag containing "path=" is read as a route name, and each known name opens the
                // budget filter with its own fixed module and term arguments; any other tag opens
                // as a web URL.
                if (path.contains("path=")) {
                    String[] str = path.split("path=");
                    switch (str[1]) {
                        case "Native_ZeroDownPayment":
                            if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).openBudgetFilterCarSourceId("3", 0,"947");
                            }
                            break;
                        case "Native_ThousandMonthlyPayment":
                            if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).openBudgetFilterCarSourceId("4", 1,"947");
                            }
                            break;
                        case "Native_AllSUV":
                            if (getContext() instanceof MainActivity) {
                                ((MainActivity) getContext()).openBudgetFilterCarSourceId("6", 424,"947");
                            }
                            break;
                    }
                } else {
                    WebViewActivity.openWebView(getContext(), (String) object, true);
                }
            }

        }
    };

    /**
     * 广告中间广告点击
     */
    XPointBanner.OnItemClickListener middleAdBannerClickListener = new XPointBanner.OnItemClickListener() {
        @Override
        public void onItemClick(XPointBanner banner, Object model, View view, int position) {
            // Only ViewBanners models with jump type 2 navigate, and other jump types record the
            // click alone.
            if (getContext() != null && model instanceof NewCarProductInfo.ViewBanners) {
                a_2.a("home_banner_click_event");//首页轮播图(中部)点击
                MobclickAgent.onEvent(getContext(), "home_banner_click_event");//首页轮播图(中部)点击
                if (getContext() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getContext();
                    switch (((NewCarProductInfo.ViewBanners) model).getJumpType()) {
                        case 2:
                            if (!UserModel.getInstance().isExistUserId()) {
                                addPushuserBridgeHanlder();
                            }
                            // The link gets cityId and the user suffix the same way as in
                            // topBannerClickListener, and pushUser is registered first when no
                            // user is logged in.
                            StringBuilder builder = new StringBuilder(((NewCarProductInfo.ViewBanners) model).getLinkUrl());
                            if (builder.toString().contains("?")) {
                                builder.append("&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId());
                            } else {
                                builder.append("?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId());
                            }
                            BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getContext());
                            activity.openWebIsCanBanck("", builder.toString(), true);
                            break;
                    }
                }
            }

        }
    };

    /**
     * 家年化点击
     */
    com.chad.library.adapter.base.a_2.c jiaNianHuaClickListener = new com.chad.library.adapter.base.a_2.c() {
        @Override
        public void onItemClick(com.chad.library.adapter.base.a_2 adapter, View view, int position) {
            if (getContext() != null) {
                // The tapped featured car's id opens its product list through MainActivity.
                NewCarProductInfo.HotCarInfo condition = (NewCarProductInfo.HotCarInfo) adapter.getItem(position);
                if (getContext() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getContext();
                    a_2.a("home_third_section_click_event");//首页点击家年化埋点
                    activity.openSourceIdProductList(condition.getCarId(),"955");
                }
            }
        }
    };

    /**
     * 小鑫推荐条目点击 最近浏览车型(或车系)的条目点击和优车速递条目的点击
     */
    com.chad.library.adapter.base.a_2.c tuiJianClickListener = new com.chad.library.adapter.base.a_2.c() {
        @Override
        public void onItemClick(com.chad.library.adapter.base.a_2 adapter, View view, int position) {
            if (getContext() != null) {
                // HomeLike items open their ad URL when one is present, or otherwise their car
                // series; browsing-history rows open by car id.
                Object object = adapter.getItem(position);
                if (object instanceof HomeLike.ResultData) {
                    MobclickAgent.onEvent(getContext(), "home-RecommendCar-click");
                    HomeLike.ResultData like = (HomeLike.ResultData) object;
                    if (!TextUtils.isEmpty(like.url_android_1)) {
                        // The position is appended to the event name as text, so position 0
                        // records "home_guess_AD10" and position 2 records "home_guess_AD12".
                        MobclickAgent.onEvent(getContext(), "home_guess_AD1" + position);
                        WebViewActivity.openWebView(getContext(), like.url_android_1, true);
                    } else {
                        if (getContext() instanceof MainActivity) {
                            ProListActivity.openSerialIdAndSourceIdActivity((MainActivity) getContext(), like.getCarSeriesId(),"1021");
                        }
                    }
                } else if (object instanceof BrowsingHistoryDB) {
                    ProListActivity.openSourceIdActivity(getActivity(), ((BrowsingHistoryDB) object).getCarId().intValue(),"785");
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visible period is recorded as one
        // page view.
        MobclickAgent.onPageStart("homeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("homeFragment");
    }

    //城市页无定位权限返回后刷新
    @i(a = "city_activity_no_permissions_back", b = ThreadMode.MainThread)
    public void cityListClose(BaseResponseEvent event) {
        // Returning from the city screen without location permission starts a full refresh through
        // refreshListener.
        mRefreshScrollView.setRefreshing();
    }
}
