/*
 * Drives the new-car home tab: a pull-to-refresh list whose adapter shows one vertical
 * LinearLayout, rebuilt whenever data arrives. A pull-down asks NewCarPresenter for page data and
 * the two ad presenters for middle and footer ads; their callbacks fill headerView and the ad
 * holders, updateProductInfo lays out all sections, and Error swaps in a reload view. Title bar
 * opacity follows list scroll, and click handlers open city, search, H5 pages and a promotion
 * dialog through MainActivity. initView must run before initData and any presenter callback, since
 * callbacks use the views it creates.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.base.BaseFragment;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.home.callback.AdFooterContract;
import com.talderix.yxcarloan.module.new_car.home.callback.AdMiddleContract;
import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.module.new_car.home.data.PubListBusiness;
import com.talderix.yxcarloan.module.new_car.home.data.Shuang11Info;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;
import com.talderix.yxcarloan.module.new_car.home.data.UserMsgInfo;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;
import com.talderix.yxcarloan.module.new_car.home.deps.DaggerNewCarFragmentDeps;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.new_car.home.presenter.AdFooterPresenter;
import com.talderix.yxcarloan.module.new_car.home.presenter.AdMiddlePresenter;
import com.talderix.yxcarloan.module.new_car.home.presenter.NewCarPresenter;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.DensityUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.BannerView;
import com.talderix.yxcarloan.view.BaselineView;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

public class NewCarFragment extends BaseFragment implements AdFooterContract.View, AdMiddleContract.View, NewCarContract.View, UserLoginPasswordContract.View, PullToRefreshBase.d<ListView> {

    @Bind(R.id.list_view)
    EndLoadListView endLoadListView;
    @Bind(R.id.preferential_img)
    SimpleDraweeView mPreferentialImg;

    private AdHolder adMiddleHolder;
    private AdHolder adFooterHolder;
    /**
     * Reused on every refresh; onPullDownToRefresh only sets their type, "1" for the middle slot
     * and "2" for the footer slot.
     */
    private AdParam adMiddleParam = new AdParam();
    private AdParam adFooterParam = new AdParam();
    private NewCarHeaderView headerView;
    private NewCarAdapter adapter;
    private ListView mListView;
    @Bind(R.id.left_text)
    TextView textView;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.suspension)
    SimpleDraweeView suspension;
    private AdMiddlePresenter mAdMiddlePresenter;
    private AdFooterPresenter mAdFooterPresenter;
    NewCarPresenter newCarPresenter;
    PushUserPresenter pushPresenter;
    private HomeLikeView homeLikeView;
    private Shuang11Info shuang11Info;
    /**
     * Set when OnMsgClick had to request config first; updateInitYwd then repeats OnMsgClick once
     * the config has arrived.
     */
    private boolean initYwdBoolean = false;
    /**
     * Remembers an update() call made before the list was bound; initData starts the refresh then
     * instead.
     */
    private boolean updateBoolean = false;
    /**
     * Empty means the floating ball's click does nothing; filled or cleared by updateHomeDynamic.
     */
    private String suspensionUrl = "";
    private Shuang11View dialog;
    /**
     * Tracks which side of the alpha midpoint the title bar is on, so changeTitle(boolean) runs
     * only when the scroll crosses it.
     */
    private boolean titleBoolean = true;
    /**
     * The single view the adapter shows; each rebuild empties the old instance and creates a new
     * one.
     */
    private android.widget.LinearLayout layout;
    /**
     * 10dp spacers shown in place of the middle and footer ad holders when those slots have no
     * ads.
     */
    private android.widget.LinearLayout ll_segment1;
    private android.widget.LinearLayout ll_segment2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_car;
    }

    @Override
    protected void initView() {
        // Ad holders exist only when the host is a BaseAppCompatActivity; the ad callbacks skip
        // their work while a holder is null.
        if (getActivity() instanceof BaseAppCompatActivity) {
            adFooterHolder = new AdHolder((BaseAppCompatActivity) getActivity());
        }

        if (getActivity() instanceof BaseAppCompatActivity) {
            adMiddleHolder = new AdHolder((BaseAppCompatActivity) getActivity());
        }
        // Only pull-from-start refresh is enabled and end loading is off, so the list refreshes by
        // pulling down, which calls onPullDownToRefresh.
        endLoadListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        endLoadListView.setEndLoadEnable(false);
        endLoadListView.setOnRefreshListener(this);
        mListView = endLoadListView.getRefreshableView();
        headerView = new NewCarHeaderView(getActivity());
        adapter = new NewCarAdapter(getActivity());
        mListView.setAdapter(adapter);
        // The promotion dialog is built once here and reused by preferentialImgClick and
        // updateShuang11.
        dialog = new Shuang11View(getActivity(), R.style.TransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.headDlgStyle);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Every scroll event recomputes the title bar alpha from the current offset.
                changeTitle(getScrollY());
            }
        });

        // Gives the adapter a layout holding only the header until product data arrives.
        initHeaderView();
        // Applies cached home dynamic data at once; null is passed because updateHomeDynamic never
        // reads its event.
        if (HomeDynamicModel.getInstance().isExist()) {
            updateHomeDynamic(null);
        }
        // Created here but added to the page only by updateProductInfo; updateHomeLike fills it in
        // place.
        homeLikeView=new HomeLikeView(getContext());
    }

    public void changeTitle(int y) {
        // Alpha ramps linearly over the first 100dp of scroll: if 100dp is 300px, y = 150 gives
        // per = 0.5 and alpha = 127, and y above 300 gives more than 255, which is clamped.
        float per = 1.0f / (float) DensityUtil.dip2px(getContext(), 100) * y;
        int alpha = (int) (per * 255);
        if (alpha > 255) {
            if (!titleBoolean) {
                changeTitle(true);
            }
            alpha = 255;
        } else if (alpha > 127) {
            if (!titleBoolean) {
                changeTitle(true);
            }
        } else {
            if (alpha < 127) {
                if (titleBoolean) {
                    changeTitle(false);
                }
            }
        }
        // The alpha is applied to the background drawable on every scroll, whether or not
        // titleBoolean changed.
        titleLayout.getBackground().setAlpha(alpha);
    }

    //title 白和黑的转变
    private void changeTitle(boolean change) {
        if (change) {
            titleBoolean = true;
        } else {
            titleBoolean = false;
        }
    }

    /**
     * 滚动时一般高度
     */
    public int getScrollY() {
        // Only the first two list positions yield a real offset, the negated top of the first
        // visible child; deeper positions report 100dp, the point where changeTitle reaches full
        // opacity, and an empty list reports 0, fully transparent.
        int top = 0;
        View child = mListView.getChildAt(0);
        if (child != null) {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int y = child.getTop();
            if (firstVisiblePosition == 1 || firstVisiblePosition == 0) {
                return -y;
            }
            return DensityUtil.dip2px(getContext(), 100);
        }
        return top;

    }

    private void initHeaderView() {
        // headerView must be detached from the old layout before joining the new one, because
        // Android refuses to add a view that already has a parent.
        if (layout != null) {
            layout.removeAllViews();
        }
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(headerView);
        if (adapter != null) {
            adapter.updateView(layout);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        c.a().a(this);
    }

    @Override
    protected void initData() {
        // Both spacers share these params: full width, 10dp tall.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(),10));
        ll_segment1 =new LinearLayout(getContext());
        ll_segment1.setLayoutParams(params);
        ll_segment2=new LinearLayout(getContext());
        ll_segment2.setLayoutParams(params);
        // Injection fills newCarPresenter and pushPresenter, so it must come before attachView is
        // called on them.
        DaggerNewCarFragmentDeps.builder().build().inject(this);
        newCarPresenter.attachView(this);
        pushPresenter.attachView(this);
        mAdMiddlePresenter = new AdMiddlePresenter();
        mAdFooterPresenter = new AdFooterPresenter();
        mAdMiddlePresenter.attachView(this);
        mAdFooterPresenter.attachView(this);
        // Replays an update() that arrived before the list existed.
        if (updateBoolean) {
            endLoadListView.setRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onPageStart in onResume to time this page.
        MobclickAgent.onPageEnd("NewCarFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewCarFragment");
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

    @Override
    public void loadAdMiddleSuccess(List<AdResult> result) {
        if (adMiddleHolder != null) {
            if (!ArrayUtils.isEmpty(result)) {
                // Results are tagged with the slot name before the holder receives them.
                AddEventTagUtils.addTag(result, "home_yixinhot_AD");
                adMiddleHolder.setData(result);
                ll_segment1.setVisibility(View.GONE);
                adMiddleHolder.showSelf();
            } else {
                adMiddleHolder.hideSelf();
                ll_segment1.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadAdMiddleFailure(String code, String msg) {
        if (adMiddleHolder != null) {
            adMiddleHolder.hideSelf();
            ll_segment1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadAdFooterSuccess(List<AdResult> result) {
        if (adFooterHolder != null) {
            if (!ArrayUtils.isEmpty(result)) {
                AddEventTagUtils.addTag(result, "home_loanprocess_AD");
                adFooterHolder.setData(result);
                ll_segment2.setVisibility(View.GONE);
                adFooterHolder.showSelf();
            } else {
                adFooterHolder.hideSelf();
                ll_segment2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadAdFooterFailure(String code, String msg) {
        if (adFooterHolder != null) {
            adFooterHolder.hideSelf();
            ll_segment2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateHomeLike(List<HomeLike.ResultData> like) {
      homeLikeView.update(like);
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
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void updateDefaultInfo() {
        headerView.initDefaultInfo(newCarPresenter.getNewCarDefaultInfo(), newCarPresenter.getNewCarPlatformList());
    }

    @Override
    public void updateHomeCondition(HomeCondition homeCondition) {
        if (headerView != null) {
            headerView.updateHomeCondition(homeCondition);
        }
    }

    @Override
    public void updateUserMsgInfo() {
        UserMsgInfo userMsgInfo = newCarPresenter.getUserMsgInfo();
        headerView.initData(userMsgInfo.getStatusValue(), userMsgInfo);
        
    }

    @Override
    public void getDataCompleted() {
        // Stops the pull-to-refresh spinner and redraws the adapter once the presenter finishes;
        // the null checks cover calls arriving after the views are unbound.
        if (endLoadListView != null) {
            endLoadListView.onRefreshComplete();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateProductInfo() {
        // Rebuilds the page from scratch; the order of addView calls below is the on-screen order,
        // from header through ads, product sections and spacers down to the baseline.
        if (layout != null) {
            layout.removeAllViews();
        }
        // Skipped while detached, because every child view needs the activity.
        if (getActivity() != null) {
            layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(headerView);
            NewCarProductInfo newCarProductInfo = newCarPresenter.getNewCarProductInfo();
            //刷新bmw图片
            headerView.updateBMWBanner(newCarProductInfo.getBmwBanners());
            //middle banner
            layout.addView(adMiddleHolder.getRootView());
            layout.addView(ll_segment1);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // A flash sale view needs a positive size and a non-null object, and is added only
            // when that object is marked to show.
            if (newCarProductInfo.getFlashSaleSize() > 0 && newCarProductInfo.getFlashSale() != null) {
                FlashSaleCarView flashSaleCarView = new FlashSaleCarView(getActivity());
                if (newCarProductInfo.getFlashSale().isShow()) {
                    flashSaleCarView.update(newCarProductInfo.getFlashSale());
                    layout.addView(flashSaleCarView, params);
                }
            }
            if (newCarProductInfo.getRecommendFinanceList() != null) {
                // Entries whose isShow is false are skipped, so this list may add no views at all.
                ListIterator<NewCarProductInfo.RecommendFinance> recommendFinanceListIterator = newCarProductInfo.getRecommendFinanceList().listIterator();
                while (recommendFinanceListIterator.hasNext()) {
                    NewCarProductInfo.RecommendFinance recommendFinance = recommendFinanceListIterator.next();
                    if (recommendFinance.isShow()) {
                        RecFinanceView recFinanceView = new RecFinanceView(getActivity());
                        recFinanceView.update(recommendFinance);
                        layout.addView(recFinanceView, params);
                    }
                }
            }

            // The banner view is added only for a non-null, non-empty banner list.
            if (newCarProductInfo.getViewBanners() != null && newCarProductInfo.getViewBanners().size() > 0) {
                BannerView bannerView = new BannerView(getActivity());
                bannerView.update(newCarProductInfo);
                layout.addView(bannerView);
            }

            if (newCarProductInfo.getHotCarList() != null) {
                ListIterator<NewCarProductInfo.HotCar> recommendFinanceListIterator = newCarProductInfo.getHotCarList().listIterator();
                while (recommendFinanceListIterator.hasNext()) {
                    NewCarProductInfo.HotCar hotCar = recommendFinanceListIterator.next();
                    // Hot cars follow the same rule as recommended finance: each shown entry gets
                    // its own view.
                    if (hotCar.isShow()) {
                        HotCarView hotCarView = new HotCarView(getActivity());
                        hotCarView.update(hotCar);
                        layout.addView(hotCarView, params);
                    }
                }
            }
            layout.addView(adFooterHolder.getRootView());
            layout.addView(ll_segment2);
            // homeLikeView and the two spacers are single instances, moved into each new layout
            // after the old one is emptied.
            layout.addView(homeLikeView);
            layout.addView(new NewCarProcessView(getActivity()));
            layout.addView(new BaselineView(getActivity()));
            if (adapter != null) {
                // The adapter switches to the new layout; without notifyDataSetChanged the list
                // would keep drawing the old one.
                adapter.updateView(layout);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void updateSugarBean(List<Sugarbean> sugarbean) {
        headerView.updateSugarBean(sugarbean);
    }

    @Override
    public void updateHomePageHeadImg(List<AdResult> imgInfo) {
        headerView.updateHomePageHeadImg(imgInfo);
    }

    public void updateInitBndk() {
        // Refreshes the header, then replays a pending message click if OnMsgClick was waiting on
        // config.
        headerView.updateInitBndk();
        updateInitYwd();
    }

    public void updateInitYwd() {
        if (initYwdBoolean) {
            OnMsgClick();
        }
    }

    @Override
    public void updatePublistBusiness(PubListBusiness business) {
    }

    @Override
    public void updateCity(String city) {
        // Empty city names are ignored, so the title keeps its previous city.
        if (!TextUtils.isEmpty(city) && textView != null) {
            textView.setText(city);
        }
    }

    @Override
    public void Error(boolean isError) {
        // The spinner stops on every call; the page is replaced by the error view only when
        // isError is false, otherwise the current layout stays.
        if (endLoadListView != null) {
            endLoadListView.onRefreshComplete();
        }
        if (!isError) {
            if (layout != null) {
                layout.removeAllViews();
            }
            if (getActivity() != null) {
                layout = new LinearLayout(getActivity());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(headerView);
                LinearLayout linearLayoutTop = new LinearLayout(getActivity());
                LinearLayout linearLayoutBottom = new LinearLayout(getActivity());
                // This height of 60 is in raw pixels, unlike the 10dp spacers.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60);
                linearLayoutTop.setLayoutParams(layoutParams);
                linearLayoutBottom.setLayoutParams(layoutParams);
                View errView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_new_car_err, null);
                TextView reload = (TextView) errView.findViewById(R.id.reload);
                // Reload starts the same refresh as a pull-down, requesting page data and both ad
                // slots again.
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HookUtil.hookOnClick("onClick", v);
                        endLoadListView.setRefreshing();
                    }
                });
                layout.addView(linearLayoutTop);
                layout.addView(errView);
                layout.addView(linearLayoutBottom);
                adapter.updateView(layout);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void updateCityTitle(String city) {
        // Shows the new city and refreshes the page through update().
        textView.setText(city);
        update();
    }

    @OnClick(R.id.suspension)
    void OnSuspensionClick() {
        // Does nothing until updateHomeDynamic has set a URL.
        if (!TextUtils.isEmpty(suspensionUrl)) {
            a_2.a("tab_ball_click_event");
            MobclickAgent.onEvent(getContext(), "tab_ball_click_event");
            if (getActivity() != null && getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                String url = "";
                // Login parameters are added only for a stored user id plus a token that is
                // neither empty nor a single space; the id is decoded with AESUtil first.
                if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
                    url = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
                }
                // The separator depends on whether login parameters came first: a guest gets
                // CityId=<id>, a logged-in user gets LoanUserID=…&AccessToken=…&CityId=<id>.
                if (TextUtils.isEmpty(url)) {
                    url += "CityId=" + CityListModel.getInstance().getMyCityId();
                } else {
                    url += "&CityId=" + CityListModel.getInstance().getMyCityId();
                }
                // Guests get the pushUser bridge so the opened H5 page can log them in.
                if (!UserModel.getInstance().isExistUserId()) {
                    addPushuserBridgeHanlder();
                }

                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getActivity());
                // addString supplies the ? or & that joins suspensionUrl to the query built above.
                mainActivity.openWebIsCanBanck("", addString(suspensionUrl) + url, true);
            }
        }
    }

    @OnClick(R.id.left_layout)
    void OnCityClick() {
        // Both the analytics event and the city screen require a MainActivity host; otherwise the
        // click does nothing.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            a_2.a("home_change_city_click_event");
            MobclickAgent.onEvent(getActivity(), "home_change_city_click_event");
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.openCity();
        }
    }

    @OnClick(R.id.search_layout)
    void OnSearchClick() {
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            a_2.a("home_search_click_event");
            MobclickAgent.onEvent(getActivity(), "home_search_click_event");
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.openSearch();
        }
    }

    @OnClick(R.id.right_layout)
    void OnMsgClick() {
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // With a configured URL, cityId and optional login parameters are appended after ?
                // or &, depending on whether the URL already has a query: page?x=1 becomes
                // page?x=1&cityId=<id>, while page becomes page?cityId=<id>.
                if (mainActivity.existFagmentH5Url()) {
                    initYwdBoolean = false;
                    String url = mainActivity.H5UrlInitYwdUrl();
                    if (!TextUtils.isEmpty(url)) {
                        if (url.contains("?")) {
                            url += "&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                        } else {
                            url += "?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                        }
                        // Guests get the pushUser bridge here too, before the page opens.
                        if (!UserModel.getInstance().isExistUserId()) {
                            addPushuserBridgeHanlder();
                        }
                        BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getContext());
                        mainActivity.openWeb("", url, false);
                    }
                } else {
                    // URL not configured yet: request config, OnMsgClick is retried from updateInitYwd
                    initYwdBoolean = true;
                    BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(getContext());
                    mainActivity.startConfigInfoRequest();
                }
            }
            // This event fires whenever an activity is attached, even if it is not a MainActivity
            // or the URL turned out empty.
            a_2.a("home_interlocution_click_event");
        }
    }

    private String addUsedId() {
        // Returns the login parameters with a leading &, ready to follow cityId, or an empty
        // string for guests and for a missing or blank token.
        String url = "";
        if (UserModel.getInstance().isExistUserId() && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) && !TokenModel.getInstance().getTokenString().equals(" ")) {
            url = "&LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        return url;
    }

    private String addString(String url) {
        // Prepares a base URL for appending a query: empty stays empty, a?b=1 becomes a?b=1&, and
        // a becomes a?.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            return url + "&";
        }
        return url + "?";
    }

    @Override
    public void updateMessageCenterDot(boolean isShow) {
    }

    @Override
    public void clickNotifyView(getPushMsgDetail.MsgDetailInfoBean msgDetailInfoBean) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Starts three separate requests together; page data, middle ads and footer ads each
        // answer through their own callback.
        newCarPresenter.getInfo();
        adMiddleParam.type = "1";
        adFooterParam.type = "2";
        mAdMiddlePresenter.loadAdMiddleList(adMiddleParam);
        mAdFooterPresenter.loadAdFooterList(adFooterParam);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public void update() {
        // Before the list is bound only the flag is set and initData starts the refresh later;
        // afterwards the refresh starts at once.
        if (endLoadListView == null) {
            updateBoolean = true;
        } else {
            endLoadListView.setRefreshing();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        c.a().d(this);
        // headerView's timer is released here because the header is no longer on screen.
        headerView.releaseTimer();
    }

    @i(a = "city_activity_no_permissions_back", b = ThreadMode.MainThread)
    public void cityListClose(BaseResponseEvent event) {
        // Restarts the full refresh when this event arrives.
        endLoadListView.setRefreshing();
    }

    @i(a = "event_home_dynamic_tag", b = ThreadMode.MainThread)
    public void updateHomeDynamic(BaseResponseEvent event) {
        // When no entry comes back, the floating ball and suspensionUrl keep their previous state.
        HomeDynamic homeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(200);
        if (homeDynamic != null) {
            if (homeDynamic.isTagSwitch()) {
                // An enabled entry shows its image and stores its link; a disabled one hides the
                // ball and empties suspensionUrl, which turns OnSuspensionClick into a no-op.
                suspension.setVisibility(View.VISIBLE);
                suspension.setImageURI(Uri.parse(homeDynamic.getResUrl()));
                suspensionUrl = homeDynamic.getLikeUrl();
            } else {
                suspension.setVisibility(View.GONE);
                suspensionUrl = "";
            }
        }
    }

    /**
     * 注册H5 "pushUser" 桥接处理，用H5传来的手机号和token登录
     */
    private void addPushuserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data, or a missing tel or token, is ignored; the token arrives encoded and
                // is decoded with AESUtil before pushPresenter.login receives it.
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel h5PushUserModel = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String tokenPhoneNumber = h5PushUserModel.getTel();
                    String token = h5PushUserModel.getToken();
                    if (!StrUtil.isEmpty(tokenPhoneNumber) && !StrUtil.isEmpty(token)) {
                        String accessToken = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(tokenPhoneNumber, accessToken);
                        }
                    }
                }
            }
        });
    }
    @OnClick(R.id.preferential_img)
    public void preferentialImgClick() {
        // The dialog opens even without promotion data; its link and poster are set only once
        // updateShuang11 has stored shuang11Info.
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (shuang11Info != null) {
            dialog.update(shuang11Info.getAcInfo().getReturnUrl());
            dialog.showPoster(shuang11Info.getAcInfo().getResUrl());
        }
    }

    @Override
    public void updateShuang11(Shuang11Info shuang11Info) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.shuang11Info = shuang11Info;
        // The small entry image is visible only when small display is enabled; otherwise it
        // becomes INVISIBLE, keeping its space in the layout.
        if (shuang11Info!=null&&shuang11Info.getAcInfo().isSmallEnabled()){
            if(!StrUtil.isEmpty(shuang11Info.getAcInfo().getSmallResUrl())){
                mPreferentialImg.setImageURI(Uri.parse(shuang11Info.getAcInfo().getSmallResUrl()));
            }
            mPreferentialImg.setVisibility(View.VISIBLE);
        }else{
            mPreferentialImg.setVisibility(View.INVISIBLE);
        }
        // show the poster dialog at most once per day
        if (shuang11Info != null && shuang11Info.getAcInfo().isEnabled()&&!Utils.isStringNull(readDate())) {
            // A stored "0" or any day other than today's yyyy-MM-dd string shows the poster and
            // saves today first, so a second call on the same day takes the else branch and closes
            // a dialog that is still open.
            if ((readDate().equals("0") || !readDate().equals(dateFormat.format(new Date())))) {
                saveDate(dateFormat.format(new Date()));
                dialog.show();
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog.showPoster(shuang11Info.getAcInfo().getResUrl());
                dialog.update(shuang11Info.getAcInfo().getReturnUrl());
            } else if (readDate().equals(dateFormat.format(new Date()))) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    public String readDate() {
        // Returns "0" when no date has been stored, the same marker saveDate writes for a
        // null-like date.
        SharedPreferences sharedPreferences = YXCarLoanApp.getAppContext().getSharedPreferences("Date", Context.MODE_PRIVATE);
        return sharedPreferences.getString("date", "0");
    }


    public void saveDate(String date) {
        SharedPreferences.Editor editor = YXCarLoanApp.getAppContext().getSharedPreferences("Date", Context.MODE_PRIVATE).edit();
        if (Utils.isStringNull(date)) {
            editor.putString("date", "0");
        } else {
            editor.putString("date", date);
        }
        // commit writes synchronously, so the next readDate already sees the new day.
        editor.commit();
    }
}
