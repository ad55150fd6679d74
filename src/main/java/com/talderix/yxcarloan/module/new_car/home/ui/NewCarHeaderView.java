/*
 * Builds the home page header. It holds an ad carousel with a dot indicator, a status tip whose
 * text and click target depend on a user type and priority, up to three shortcut tiles, two
 * vertically rolling text lines and one banner. Both constructors run initView, which must happen
 * before callers push data through the public init and update methods. A java.util.Timer posts a
 * tick every 3.5 s to a Handler, which advances both rolling lines and sets the shared index that
 * the pop-tag click reads. Clicks go to MainActivity methods or a web view, with city and login
 * parameters added to URLs, and releaseTimer stops the ticks for good.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.sqllite.dbManager.BrowsingHistoryDBUtils;
import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarDefaultInfo;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarPlatform;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;
import com.talderix.yxcarloan.module.new_car.home.data.UserMsgInfo;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.user.calculator.ui.CalculatorActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setting_password.presenter.PushUserPresenter;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.AdvertiseExposureUtil;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.AutoScrollViewPager;
import com.talderix.yxcarloan.view.AutoVerticalScrollTextView;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页headerView 轮播图
 */
public class NewCarHeaderView extends LinearLayout implements View.OnClickListener, UserLoginPasswordContract.View {
    /**
     * Message code that the timer task posts and the handler matches; removeMessages also uses it
     * to drop stale ticks.
     */
    private static final int SCOLLER_START = 100;
    /**
     * Milliseconds before the first rolling tick, and also between ticks. The carousel uses its
     * own 3000 ms interval, set separately.
     */
    private static final int ANIMATOR_DELAY = 3500;
    /**
     * User-state codes accepted by initData and OnTipLoyoutClick. PERFECT_QUALIFICATION_TYPE
     * shares the certified display but takes its own branch on click.
     */
    public static final int NOT_CERTIFIED_TYPE = 3;
    public static final int ALREADY_CERTIFIED_TYPE = 4;
    public static final int PERFECT_QUALIFICATION_TYPE = 5;
    public static final int ALREADY_APPLIED_TYPE = 6;
    public static final int ALREADY_LOAN_TYPE = 7;
    public static final int UNLISTED_TYPE = 1;
    @Bind(R.id.new_car_tip)
    TextView tip;
    @Bind(R.id.new_car_tip_left)
    TextView tipLeft;
    @Bind(R.id.new_car_tip_right)
    TextView tipRight;
    @Bind(R.id.new_car_tip_login)
    RelativeLayout tipLoginLayout;
    @Bind(R.id.top_ad)
    AutoScrollViewPager topAd;
    @Bind(R.id.top_indicator)
    LinearLayout topIndicator;
    @Bind(R.id.new_car_tip_layout)
    RelativeLayout newCarTipLayout;
    @Bind(R.id.home_car_tag)
    HomeCarTagView homeCarTag;
    @Bind(R.id.home_condition_tag)
    HomeConditionTagView homeConditionTag;
    @Bind(R.id.home_module_tag)
    HomeModuleTagView homeModuleTag;
    @Bind(R.id.pop_tag)
    RelativeLayout tagLayout;
    @Bind(R.id.top_ad_layout)
    RelativeLayout topAdLayout;
    @Bind(R.id.applicants_title_layout)
    LinearLayout applicantsTitleLayout;
    @Bind(R.id.textview_auto_roll)
    AutoVerticalScrollTextView textview_auto_roll;
    @Bind(R.id.textview_auto_roll2)
    AutoVerticalScrollTextView textview_auto_roll2;
    @Bind(R.id.new_car_banner)
    SimpleDraweeView newCarBanner;
    private Context mContext;
    private int type;
    /**
     * Last carousel position painted red. onPageScrolled uses it to repaint that dot white before
     * it marks the new one.
     */
    private int circleIndex = 0;
    private UserMsgInfo info = new UserMsgInfo();
    private HomeImageViewPagerAdapter mImageAdapter;
    /**
     * Index of the platform entry whose text is rolling on textview_auto_roll2. It is static, so
     * every header instance shares it. The handler writes it on each tick, and OnPopUpWindow reads
     * it to decide what a click opens.
     */
    private static int platformIntroductionPos = 0;
    private NewCarHelpView newCarHelpView;
    private List<NewCarDefaultInfo.RecentApplyOrder> recentApplyOrder;
    /**
     * Timer and task can be used only once: a cancelled Timer cannot schedule again, and a
     * TimerTask can be scheduled only once. That is why isRunning guards scheduling and
     * releaseTimer nulls both.
     */
    private Timer timer = new Timer();
    private AutoVerticalScrollTextViewHandler handler;
    private TimerTask task;
    /**
     * Stays true until the task is first scheduled. It keeps repeated initDefaultInfo calls from
     * scheduling the same task again, which Timer would reject with IllegalStateException.
     */
    private boolean isRunning = true;
    private PushUserPresenter pushPresenter;
    /**
     * Number of carousel images. It is the modulo that maps pager positions to indicator dots, and
     * 0 makes onPageScrolled skip all dot work.
     */
    private int homeImgSize = 0;
    private boolean initRapidLoanBoolean = false;
    private LinearLayout mNewCarRapidLoanLayout;
    private SimpleDraweeView mSdvRapidLoan;
    private TextView mTvRapidLoan;
    private LinearLayout mNewCarUsedCarLayout;
    private SimpleDraweeView mSdvUsedCar;
    private TextView mTvUsedCar;
    private LinearLayout mNewCarDriveAwayLayout;
    private SimpleDraweeView mSdvDriveAway;
    private TextView mTvDriveAway;
    private View mMyView;
    private NewCarProductInfo.ViewBanners bmwBanner;

    public NewCarHeaderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public NewCarHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * This same list object is handed to the handler in initDefaultInfo. Clearing and refilling it
     * here is therefore seen by the next tick without a new update call.
     */
    private List<NewCarPlatform.Platform> platformIntroduction = new ArrayList<>();

    private void initView() {
        // The layout is inflated without a parent and then added with match-parent width and
        // wrap-content height. ButterKnife.bind must run before any bound field is used below.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_car_header, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(NewCarHeaderView.this, mMyView);
        addView(mMyView, layoutParams);
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
        // The handler is created here, so it uses the looper of the thread that constructs the
        // view. The TimerTask runs on the Timer's own thread and only posts a message, which
        // leaves every view change to the handler.
        handler = new AutoVerticalScrollTextViewHandler(this);
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = SCOLLER_START;
                // Any tick still queued is removed first. A busy UI thread then holds at most one
                // pending tick, not a backlog that would roll the text several times in a row.
                handler.removeMessages(SCOLLER_START);
                handler.sendMessage(message);
            }
        };
        // The help dialog is set up once here with a transparent style, no title, centred gravity
        // and its own window animation.
        newCarHelpView = new NewCarHelpView(mContext, R.style.TransparentDialog);
        newCarHelpView.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = newCarHelpView.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.headDlgStyle);
        // These sections stay hidden until the matching data call shows them: initDefaultInfo for
        // the tag and applicants areas, initData for the tip, updateHomeCondition for the two tags
        // and updateSugarBean for the tiles.
        tagLayout.setVisibility(GONE);
        applicantsTitleLayout.setVisibility(GONE);
        newCarTipLayout.setVisibility(GONE);
        homeCarTag.setVisibility(GONE);
        homeConditionTag.setVisibility(GONE);
        mNewCarRapidLoanLayout = (LinearLayout) mMyView.findViewById(R.id.new_car_rapid_loan_layout);
        mNewCarUsedCarLayout = (LinearLayout) mMyView.findViewById(R.id.new_car_used_car_layout);
        mNewCarDriveAwayLayout = (LinearLayout) mMyView.findViewById(R.id.new_car_drive_away_layout);
        // All three tiles share this view's onClick, which reads the Sugarbean that
        // updateSugarBean stores in each tile's tag.
        mNewCarRapidLoanLayout.setOnClickListener(this);
        mNewCarUsedCarLayout.setOnClickListener(this);
        mNewCarDriveAwayLayout.setOnClickListener(this);
        mNewCarRapidLoanLayout.setVisibility(View.GONE);
        mNewCarUsedCarLayout.setVisibility(View.GONE);
        mNewCarDriveAwayLayout.setVisibility(View.GONE);
        // These lookups search this view's tree. They find the children because mMyView was
        // already added by addView above.
        mSdvRapidLoan = (SimpleDraweeView) findViewById(R.id.sdv_rapid_loan);
        mTvRapidLoan = (TextView) findViewById(R.id.tv_rapid_loan);
        mSdvUsedCar = (SimpleDraweeView) findViewById(R.id.sdv_used_car);
        mTvUsedCar = (TextView) findViewById(R.id.tv_used_car);
        mSdvDriveAway = (SimpleDraweeView) findViewById(R.id.sdv_drive_away);
        mTvDriveAway = (TextView) findViewById(R.id.tv_drive_away);
    }

    @OnClick(R.id.pop_tag)
    void OnPopUpWindow() {
        // The event is recorded on every click, before any check. Only a clickable entry at
        // platformIntroductionPos acts: type 0 shows MainActivity's popup and type 1 opens the
        // entry's href as a web page. An index past the end of the list, an unclickable entry or
        // any other type does nothing more.
        if (mContext != null) {
            a_2.a("home_click_hot_event");
            MobclickAgent.onEvent(mContext, "home_click_hot_event");
            final MainActivity activity = ((MainActivity) mContext);
            if (platformIntroduction.size() > platformIntroductionPos && platformIntroduction.get(platformIntroductionPos).isIsClick()) {
                if (platformIntroduction.get(platformIntroductionPos).getType() == 0) {
                    MainActivity mainActivity = ((MainActivity) mContext);
                    mainActivity.showPopupWindow();
                    a_2.a("home_advantage_click_event");
                } else if (platformIntroduction.get(platformIntroductionPos).getType() == 1) {
                    activity.openWeb("", platformIntroduction.get(platformIntroductionPos).getHrefUrl(), true);
                    a_2.a("home_finance_introduce_click_event");
                }
            }
        }
    }

    /**
     * 轮播图
     *
     * @param imageList
     */
    public void updateHomePageHeadImg(List<AdResult> imageList) {
        // The layout becomes visible even for an empty list. With zero images nothing else
        // changes: no adapter is made, the old indicators stay and no exposure is reported.
        topAdLayout.setVisibility(VISIBLE);
        homeImgSize = imageList.size();
        if (homeImgSize != 0) {
            // The first non-empty call builds the adapter and attaches the page listener. Later
            // calls reuse the adapter through update and notifyDataSetChanged. Auto scroll and the
            // infinite loop are switched on only when there is more than one image.
            if (mImageAdapter == null) {
                mImageAdapter = new HomeImageViewPagerAdapter(mContext, imageList);
                mImageAdapter.setOnItemClickListener(new OnAdItemClickListener());
                if (homeImgSize > 1) {
                    topAd.startAutoScroll();
                    mImageAdapter.setInfiniteLoop(true);
                } else {
                    topAd.stopAutoScroll();
                    mImageAdapter.setInfiniteLoop(false);
                }
                topAd.setAdapter(mImageAdapter);
                // The start position is a multiple of the image count, so position % homeImgSize
                // maps to dot 0. For example, 4 images start at item 400, and 400 % 4 = 0.
                topAd.setCurrentItem(homeImgSize * 100);
                createIndicators(homeImgSize, topAd);
                topAd.setOnPageChangeListener(new topAdChangeListener());
                topAd.setInterval(3000);
            } else {
                mImageAdapter.update(imageList);
                if (homeImgSize > 1) {
                    topAd.startAutoScroll();
                    mImageAdapter.setInfiniteLoop(true);
                } else {
                    topAd.stopAutoScroll();
                    mImageAdapter.setInfiniteLoop(false);
                }
                mImageAdapter.notifyDataSetChanged();
                createIndicators(homeImgSize, topAd);
            }
            // Exposure is reported for the whole list on every non-empty update, not only the
            // first one.
            AdvertiseExposureUtil.exposureArray(imageList);
        }
    }

    /*
    设置用户信息
     */
    public void initData(int type, UserMsgInfo info) {
        // type and info are stored before the display switch because OnTipLoyoutClick reads them
        // later. An unknown type changes no views but is still stored, so a later click falls to
        // the default branch and does nothing.
        this.type = type;
        this.info = info;
        switch (type) {
            case ALREADY_LOAN_TYPE:
                showAlreadyLoanType();
                break;
            case ALREADY_APPLIED_TYPE:
                showAlreadyAppliedType();
                break;
            case ALREADY_CERTIFIED_TYPE:
                showAlreadyCertifiedType();
                break;
            case NOT_CERTIFIED_TYPE:
                showNotCertifiedType();
                break;
            case UNLISTED_TYPE:
                showUnlistedType();
                break;
            case PERFECT_QUALIFICATION_TYPE:
                showAlreadyCertifiedType();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化默认
     *
     * @param result
     */
    public void initDefaultInfo(NewCarDefaultInfo result, NewCarPlatform platform) {
        // This makes the rolling section visible and hides the tip layout. A later initData call
        // decides the tip's own views through showTip.
        tagLayout.setVisibility(VISIBLE);
        applicantsTitleLayout.setVisibility(VISIBLE);
        newCarTipLayout.setVisibility(View.GONE);
        platformIntroduction.clear();
        recentApplyOrder = result.getRecentApplyOrder();
        // A null order list becomes an empty one, so the handler's size checks on every tick never
        // see null.
        if (recentApplyOrder == null) {
            recentApplyOrder = new ArrayList<>();
        }

        if (!ArrayUtils.isEmpty(platform.getPlatforms())) {
            platformIntroduction.addAll(platform.getPlatforms());
        }

        // The first platform text is shown at once. The handler then rotates through the rest on
        // each tick.
        if (platformIntroduction.size() > 0 && !Utils.isStringNull(platformIntroduction.get(0).getTextView())) {
            textview_auto_roll2.setText(platformIntroduction.get(0).getTextView());
        }

        // The quota is shown in units of ten thousand, rounded half-up to two decimals. For
        // example, 123456 gives 12.3456, then 12.35, and the line reads as the user name, a space,
        // the company, a space and 12.35万.
        if (recentApplyOrder.size() > 0) {
            double approveQuota = recentApplyOrder.get(0).getApproveQuota();
            BigDecimal bigDecimal = new BigDecimal(approveQuota / 10000.00);
            approveQuota = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            String text = recentApplyOrder.get(0).getUserCallName() + " " + recentApplyOrder.get(0).getLoanCompanyName() + " " + approveQuota + "万";
            textview_auto_roll.setText(text);
        }

        // The handler receives these list objects themselves, not copies.
        handler.update(recentApplyOrder, platformIntroduction);
        // Scheduling happens only on the first call. After releaseTimer both timer and task are
        // null, so later calls refresh the texts but never restart the ticks.
        if (isRunning && timer != null && task != null) {
            timer.schedule(task, ANIMATOR_DELAY, ANIMATOR_DELAY); // 滚动结束到开始间隔3.5秒再开始
            isRunning = false;
        }
    }

    /**
     * 释放timer
     */
    public void releaseTimer() {
        // Queued ticks are removed first, so no text changes after release. Cancelling the Timer
        // ends its thread, and nulling both stops initDefaultInfo from trying to schedule them
        // again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        timer.cancel();
        task.cancel();
        timer = null;
        task = null;
    }

    public void updateInitBndk() {
        // Nothing in this view sets initRapidLoanBoolean to true, so only the forwarding call to
        // homeModuleTag runs.
        if (initRapidLoanBoolean) {
            openRapidLoan();
        }

        if (homeModuleTag != null) {
            homeModuleTag.updateInitBndk();
        }
    }

    @OnClick(R.id.new_car_tip_layout)
    void OnTipLoyoutClick() {
        // Priority 1 overrides the type and always opens info's link URL. Otherwise the stored
        // type decides, and for the certified, perfect and applied types priority 3 goes to a
        // native screen while any other priority opens the link.
        if (info.getPriority() == 1) {
            openWeb(info.getLinkUrl());
        } else {
            switch (type) {
                case ALREADY_CERTIFIED_TYPE:
                    a_2.a("home_addinfor_click_event");
                    if (info.getPriority() == 3) {
                        // With priority 3, the current user's local browsing history decides. A
                        // non-empty history opens the browsing record, and an empty one opens
                        // credit checking here or car choice in the perfect branch below.
                        List<BrowsingHistoryDB> historyList = BrowsingHistoryDBUtils.getInstance(YXCarLoanApp.getAppContext())
                                .queryBrowsingHistory(UserModel.getInstance().getUserId());
                        if (historyList.size() > 0) {
                            openBrowsingRecord();
                        } else {
                            openMyCreditChecking();
                        }
                    } else {
                        openWeb(info.getLinkUrl());
                    }
                    break;
                case PERFECT_QUALIFICATION_TYPE:
                    if (info.getPriority() == 3) {
                        List<BrowsingHistoryDB> historyList = BrowsingHistoryDBUtils.getInstance(YXCarLoanApp.getAppContext())
                                .queryBrowsingHistory(UserModel.getInstance().getUserId());
                        if (historyList.size() > 0) {
                            openBrowsingRecord();
                        } else {
                            openChooseCar();
                        }
                    } else {
                        openWeb(info.getLinkUrl());
                    }
                    break;
                case ALREADY_APPLIED_TYPE:
                    if (info.getPriority() == 3) {
                        openOrderDetails();
                    } else {
                        openWeb(info.getLinkUrl());
                    }
                    break;
                case ALREADY_LOAN_TYPE:
                    // The loan state always opens repayment details for info's order id, whatever
                    // the priority.
                    openRepaymentDetails(info.getOrderId());
                    break;
                case NOT_CERTIFIED_TYPE:
                    a_2.a("home_realname_click_event");
                    openAuthentication();
                    break;
                case UNLISTED_TYPE:
                    a_2.a("home_crieditline_click_event");
                    OnUnlistedClick();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击登陆区跳转到登陆页
     */
    void OnUnlistedClick() {
        // This acts only when the hosting context is MainActivity.
        if (mContext != null && mContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openLoginActivity();
        }
    }

    /**
     * These callbacks satisfy UserLoginPasswordContract.View so that pushPresenter can be
     * attached. This view starts a login only from the pushUser bridge handler and gives back
     * nothing through these methods.
     */
    @Override
    public void showPhoneNumErr() {

    }

    @Override
    public void openMainActivity() {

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
     * Keeps the indicator dots in step with the pager. Only onPageScrolled does any work.
     */
    public class topAdChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // The previously marked dot is repainted white and the dot for position % size is
            // painted red. With 3 images, moving from 300 to 301 whitens dot 0 and reddens dot 1.
            // With one image there are no dots, so getChildAt returns null and the null checks
            // skip both steps.
            if (homeImgSize != 0) {
                if (circleIndex >= 0) {
                    View oldView = topIndicator.getChildAt(circleIndex % homeImgSize);
                    if (oldView != null) {
                        oldView.setBackgroundResource(R.mipmap.dot_white);
                    }
                }
                View view = topIndicator.getChildAt(arg0 % homeImgSize);
                if (view != null) {
                    view.setBackgroundResource(R.mipmap.dot_red);
                }
                circleIndex = arg0;
            }
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }

    /**
     * Dots are rebuilt from scratch on every carousel update. None are drawn for zero or one
     * image.
     */
    private void createIndicators(int imgSize, ViewPager topAd) {
        topIndicator.removeAllViews();
        // 多于1张图片显示指示图标
        if (imgSize > 1) {
            // The dot whose index equals the pager's current item is drawn red and the rest white.
            // After that, onPageScrolled repaints them as the pager moves.
            int position = topAd.getCurrentItem();
            for (int i = 0; i < imgSize; i++) {
                if (position == i) {
                    addIndicator(R.mipmap.dot_red);
                } else {
                    addIndicator(R.mipmap.dot_white);
                }
            }
        }
    }

    /**
     * Each dot is a 7dp square view with a 4dp top and right margin. The margins are set after
     * addView because that call is what creates the LinearLayout params holding the size.
     */
    private void addIndicator(int resId) {
        View imageView = new View(getContext());
        imageView.setBackgroundResource(resId);
        topIndicator.addView(imageView, Utils.dip2px(mContext, 7), Utils.dip2px(mContext, 7));
        LinearLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.topMargin = Utils.dip2px(mContext, 4);
        layoutParams.rightMargin = Utils.dip2px(mContext, 4);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        HookUtil.hookOnClick("onClick", v);
        switch (v.getId()) {
            case R.id.new_car_rapid_loan_layout:
            case R.id.new_car_used_car_layout:
            case R.id.new_car_drive_away_layout:
                if (mContext != null) {
                    // Only a tile whose tag holds a Sugarbean reacts; updateSugarBean sets that
                    // tag. A URL with "&path=" is split on it, and the second piece names a native
                    // screen. For example, "x&path=Tab_DriveAway" splits into "x" and
                    // "Tab_DriveAway" and opens the owner-loan fragment.
                    Object tag = v.getTag();
                    if (tag instanceof Sugarbean) {
                        Sugarbean sugarbean = (Sugarbean) tag;
                        String sugarUrl = sugarbean.getSugarUrl();
                        if (sugarUrl.contains("&path=")) {
                            String[] split = sugarUrl.split("&path=");
                            if (split.length == 2) {
                                switch (split[1]) {
                                    case "Tab_SecondHandCar":
                                        MainActivity mainSecondHandCar = (MainActivity) mContext;
                                        a_2.a("home_click_userdcar_event");
                                        MobclickAgent.onEvent(mContext, "home_click_userdcar_event");
                                        mainSecondHandCar.showUsedCarFragment();
                                        break;
                                    case "Tab_DriveAway":
                                        MainActivity mainDriveAway = (MainActivity) mContext;
                                        a_2.a("home_click_rent_event");
                                        MobclickAgent.onEvent(mContext, "home_click_rent_event");
                                        mainDriveAway.showOwnerLoanFragment();
                                        break;
                                    case "Native_BudgetPurchase":
                                        a_2.a("home_click_more_event");
                                        MobclickAgent.onEvent(mContext, "home_click_more_event", new HashMap<String, String>() {
                                            {
                                                // The "more" event carries one attribute, with key
                                                // "key" and value "更多".
                                                put("key", "更多");
                                            }
                                        });
                                        MainActivity mainBudgetPurchase = (MainActivity) mContext;
                                        mainBudgetPurchase.openBudgetFilterCondition();
                                        break;
                                    case "Native_Calculate":
                                        CalculatorActivity.ActivityInfo info = new CalculatorActivity.ActivityInfo();
                                        MainActivity mainCalculate = (MainActivity) mContext;
                                        mainCalculate.open(CalculatorActivity.class, info);
                                        break;
                                }
                            }
                            // Any URL holding "&path=" returns here, even when the split gives
                            // other than two pieces or the path matches no case. Such URLs never
                            // reach the web view.
                            return;
                        }
                        // A URL without "&path=" is opened as a web page.
                        WebViewActivity.openWebView(mContext, sugarUrl, true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns each timer tick into a text update on the thread that owns the handler. number is
     * static: it counts ticks from zero across all instances and is never reset. After update
     * swaps in new lists, the next index is simply number % the new size; with number 7 and 3
     * orders, that is index 1.
     */
    private static class AutoVerticalScrollTextViewHandler extends Handler {
        private final WeakReference<NewCarHeaderView> mReference;
        private static int number = 0;
        private List<NewCarDefaultInfo.RecentApplyOrder> recentApplyOrderList = new ArrayList<>();
        private List<NewCarPlatform.Platform> platformList = new ArrayList<>();
        private NewCarHeaderView mNewCarHeaderView;

        public AutoVerticalScrollTextViewHandler(NewCarHeaderView reference) {
            mReference = new WeakReference<>(reference);
            mNewCarHeaderView = mReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCOLLER_START:
                    // Both rolling views are advanced before their new text is set. This happens
                    // on every tick, even when both lists are empty.
                    mNewCarHeaderView.getTextview_auto_roll().next();
                    mNewCarHeaderView.getTextview_auto_roll2().next();
                    number++;
                    if (platformList.size() > 0) {
                        // The shared position is updated before any click can read it, so
                        // OnPopUpWindow acts on the same entry as the text set below.
                        platformIntroductionPos = number % platformList.size();
                    }
                    if (recentApplyOrderList.size() > 0) {
                        // The rounding matches initDefaultInfo: divide by 10000, then round
                        // half-up to two decimals.
                        BigDecimal bigDecimal = new BigDecimal(recentApplyOrderList.get(number % recentApplyOrderList.size()).getApproveQuota() / 10000.00);
                        double approveQuota = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        String text = recentApplyOrderList.get(number % recentApplyOrderList.size()).getUserCallName() + " " + recentApplyOrderList.get(number % recentApplyOrderList.size()).getLoanCompanyName() + " " + approveQuota + "万";
                        mNewCarHeaderView.getTextview_auto_roll().setText(text);

                    }

                    if (platformList.size() > 0 && !Utils.isStringNull(platformList.get(number % platformList.size()).getTextView())) {
                        mNewCarHeaderView.getTextview_auto_roll2().setText(platformList.get(number % platformList.size()).getTextView());
                    }
                    break;
            }
        }

        /**
         * The references are kept as given. Later changes the caller makes to these lists take
         * effect on the next tick.
         */
        public void update(List<NewCarDefaultInfo.RecentApplyOrder> recentApplyOrder, List<NewCarPlatform.Platform> platformIntroduction) {
            this.recentApplyOrderList = recentApplyOrder;
            this.platformList = platformIntroduction;
        }
    }

    /**
     * banner图item的点击监听
     */
    private class OnAdItemClickListener implements HomeImageViewPagerAdapter.OnItemClickListener {

        @Override
        public void onItemClick(View v, int pos, AdResult adResult, int realPos) {
            // The analytics event names carry a one-based index, so realPos 0 records
            // "home_focus_click1". All events fire even when no page is opened afterwards.
            if (adResult != null) {
                a_2.a("home_focus_click" + (realPos + 1));
                a_2.a("home_focus_Always_click");
                if (mContext != null) {
                    MobclickAgent.onEvent(mContext, "home_focus_click" + (realPos + 1));
                    MobclickAgent.onEvent(mContext, "home_focus_Always_click");
                    MobclickAgent.onEvent(mContext, "home_focus_AD" + (realPos + 1));
                }
                String androidUrl = adResult.url_android_1;
                // A URL that already holds '?' gets "&cityId=" appended, otherwise "?cityId=",
                // followed by the city id and any login parameters from addUsedId. An empty URL is
                // left as it is.
                if (!TextUtils.isEmpty(androidUrl)) {
                    if (androidUrl.contains("?")) {
                        androidUrl += "&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                    } else {
                        androidUrl += "?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                    }
                }
                // The bridge handlers are registered before the page opens. The pushUser handler
                // is added only when no user id exists, so a page can log the user in.
                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                if (mContext instanceof MainActivity) {
                    WebViewActivity.addRecommendCarHanlder((MainActivity) mContext);
                }
                if (!UserModel.getInstance().isExistUserId()) {
                    addPushuserBridgeHanlder();
                }
                // A page opens only for a non-empty URL when the context is MainActivity.
                if (!TextUtils.isEmpty(androidUrl) && mContext != null && mContext instanceof MainActivity) {
                    WebViewActivity.openWebView(mContext, androidUrl, true);
                }
            }
        }
    }

    /**
     * Returns "" for an empty URL, otherwise the URL followed by '&' when it already holds '?' or
     * by '?' when it does not. The caller then appends parameters without its own separator.
     */
    private String addString(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (url.contains("?")) {
                return url += "&";
            } else {
                return url += "?";
            }
        }
    }

    /**
     * Registers a bridge handler named "pushUser". Its data is parsed as JSON into
     * H5PushUserModel. Only when both tel and token are present is the token decoded with
     * AESUtil.decode and passed with tel to pushPresenter.login; empty data or a missing field is
     * ignored.
     */
    private void addPushuserBridgeHanlder() {
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (!StrUtil.isEmpty(data)) {
                    H5PushUserModel userModel = JSONUtils.fromJson(data, H5PushUserModel.class);
                    String tel = userModel.getTel();
                    String token = userModel.getToken();
                    if (!StrUtil.isEmpty(tel) && !StrUtil.isEmpty(token)) {
                        String decrypt = AESUtil.decode(token);
                        if (pushPresenter != null) {
                            pushPresenter.login(tel, decrypt);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns "" unless a user id exists and the token is neither empty nor a single space.
     * Otherwise it returns "&LoanUserID=", the decoded user id, "&AccessToken=" and the token. The
     * leading '&' fits because the result is always appended after cityId.
     */
    private String addUsedId() {
        String content = "";
        if (UserModel.getInstance().isExistUserId() &&
                !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) &&
                !TokenModel.getInstance().getTokenString().equals(" ")) {
            content = "&LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        return content;
    }

    private void openMyCreditChecking() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openMyCreditChecking();
        }
    }

    /**
     * 待认证模块
     */
    private void showNotCertifiedType() {
        // Shows the single-line tip and puts the message text in it.
        showTip(true);
        tip.setText(info.getMsgInfo());
    }

    /**
     * 未上榜模块
     */
    private void showUnlistedType() {
        showTip(true);
        tip.setText(info.getMsgInfo());
    }

    /**
     * 已认证/完善资质模块
     */
    private void showAlreadyCertifiedType() {
        // Shows the single-line tip. For priority 3 the most recent browsing entry wins, shown as
        // "最近浏览 " followed by its car info, with msgInfo as the fallback. An empty msgInfo leaves
        // whatever text the tip already had.
        showTip(true);
        if (info.getPriority() == 1) {
            if (!TextUtils.isEmpty(info.getMsgInfo())) {
                tip.setText(info.getMsgInfo());
            }
        } else if (info.getPriority() == 3) {
            List<BrowsingHistoryDB> browsingHistoryList = BrowsingHistoryDBUtils.getInstance(YXCarLoanApp.getAppContext())
                    .queryBrowsingHistory(UserModel.getInstance().getUserId());
            if (browsingHistoryList.size() > 0) {
                tip.setText("最近浏览 " + browsingHistoryList.get(0).getCarInfo());
            } else {
                if (!TextUtils.isEmpty(info.getMsgInfo())) {
                    tip.setText(info.getMsgInfo());
                }
            }
        } else {
            if (!TextUtils.isEmpty(info.getMsgInfo())) {
                tip.setText(info.getMsgInfo());
            }
        }
    }

    private void showAlreadyLoanType() {
        // Switches to the two-column layout. The left part gets the label "本期应还" followed by
        // headTitle, and the right part gets "还款日期" followed by msgInfo. Html.fromHtml applies the
        // two font colours, and the &nbsp entities keep the gap between label and value.
        showTip(false);
        if (!TextUtils.isEmpty(info.getMsgInfo())) {
            String leftTip = "<font color=\"#686868\">本期应还&nbsp&nbsp</font>" + "<font color=\"#394043\">" + info.getHeadTitle() + "</font>";
            tipLeft.setText(Html.fromHtml(leftTip));
        }
        if (!TextUtils.isEmpty(info.getHeadTitle())) {
            String rightTip = "<font color=\"#686868\">还款日期&nbsp&nbsp</font>" + "<font color=\"#394043\">" + info.getMsgInfo() + "</font>";
            tipRight.setText(Html.fromHtml(rightTip));
        }
    }

    private void openRapidLoan() {
        if (mContext != null && mContext instanceof MainActivity) {
            H5ConfigInfo h5ConfigInfo = YXCarLoanApp.getInstance().getH5ConfigInfo();
            MainActivity mainActivity = (MainActivity) mContext;
            // Builds the query from login parameters, when there are any, and then the city id. A
            // logged-in user gets "LoanUserID=...&AccessToken=...&CityId=..."; otherwise the query
            // is only "CityId=...". addString adds the '?' or '&' before it.
            String content = "";
            if (UserModel.getInstance().isExistUserId() &&
                    !TextUtils.isEmpty(TokenModel.getInstance().getTokenString()) &&
                    !TokenModel.getInstance().getTokenString().equals(" ")) {
                content = "LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId()) + "&AccessToken=" + TokenModel.getInstance().getTokenString();
            }
            if (TextUtils.isEmpty(content)) {
                content += "CityId=" + CityListModel.getInstance().getMyCityId();
            } else {
                content += "&CityId=" + CityListModel.getInstance().getMyCityId();
            }
            // Nothing opens, and no event is recorded, unless a help URL is configured.
            if (!TextUtils.isEmpty(h5ConfigInfo.getHelpUrl())) {
                a_2.a("home_header_loan_click_event");
                MobclickAgent.onEvent(mContext, "home_header_loan_click_event");
                if (!UserModel.getInstance().isExistUserId()) {
                    addPushuserBridgeHanlder();
                }
                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                mainActivity.openWebIsCanBanck("", addString(h5ConfigInfo.getHelpUrl()) + content, true);
            }
        }
    }

    private void openChooseCar() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openChooseCar();
        }
    }

    /**
     * 已申请模块
     */
    private void showAlreadyAppliedType() {
        // msgInfo has the form "application&status". For example, "A&B" puts A after "我的申请" on the
        // left and B after "状态" on the right, and pieces past the second are ignored. Priority 3
        // shows this two-column layout; priority 1 shows the whole message on the single line if
        // it is non-empty. Any other priority leaves the visibility as it was.
        String[] split = info.getMsgInfo().split("&");
        String msgInfo = info.getMsgInfo();
        if (split.length > 0) {
            String leftTip = "<font color=\"#686868\">我的申请&nbsp&nbsp</font>" + "<font color=\"#394043\">" + split[0] + "</font>";
            tipLeft.setText(Html.fromHtml(leftTip));
        }
        if (split.length > 1) {
            String rightTip = "<font color=\"#686868\">状态&nbsp&nbsp</font>" + "<font color=\"#394043\">" + split[1] + "</font>";
            tipRight.setText(Html.fromHtml(rightTip));
        }
        if (info.getPriority() == 3) {
            if (split.length > 0) {
                showTip(false);
            } else {
                showTip(true);
                tip.setText(msgInfo);
            }
        } else if (info.getPriority() == 1) {
            if (!TextUtils.isEmpty(info.getMsgInfo())) {
                showTip(true);
                tip.setText(info.getMsgInfo());
            }
        }
    }

    private void openBrowsingRecord() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openBrowsingRecord();
        }
    }

    private void openOrderDetails() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openOrderDetails();
        }
    }

    /**
     * 打开还款详情
     */
    private void openRepaymentDetails(String orderId) {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openRepaymentDetails(orderId);
        }
    }

    /**
     * 设置第一行tip显示
     */
    private void showTip(boolean isShow) {
        // The single tip line and the two-column layout are always shown one at a time.
        if (isShow) {
            tip.setVisibility(VISIBLE);
            tipLoginLayout.setVisibility(GONE);
        } else {
            tip.setVisibility(GONE);
            tipLoginLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Every open* helper here does nothing unless the context is MainActivity.
     */
    private void openWeb(String url) {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openWeb("", url, true);
        }
    }

    private void openAuthentication() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openAuthentication();
        }
    }


    private void openOfferLoan() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openOfferLoan();
        }
    }


    private void openApply() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openApply();
        }
    }

    private void openRepayment() {
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openRepayment();
        }
    }

    public TimerTask getTask() {
        return task;
    }

    public Timer getTimer() {
        return timer;
    }

    /**
     * The handler reads the rolling views through these getters on every tick.
     */
    public AutoVerticalScrollTextView getTextview_auto_roll() {
        return textview_auto_roll;
    }

    public AutoVerticalScrollTextView getTextview_auto_roll2() {
        return textview_auto_roll2;
    }

    public void updateSugarBean(List<Sugarbean> sugarbean) {
        // All three tiles are hidden first, so null, empty or shorter lists leave no stale tile
        // visible.
        mNewCarRapidLoanLayout.setVisibility(View.GONE);
        mNewCarUsedCarLayout.setVisibility(View.GONE);
        mNewCarDriveAwayLayout.setVisibility(View.GONE);

        if (sugarbean != null) {
            int length = sugarbean.size();
            // The tiles fill by count. One bean goes to the middle tile. Two go to the outer
            // tiles, with the middle one hidden. Three or more fill left, middle and right in
            // order, and extra beans are ignored.
            if (length == 1) {
                mNewCarUsedCarLayout.setVisibility(View.VISIBLE);
                Sugarbean bean = sugarbean.get(0);
                mSdvUsedCar.setImageURI(bean.getSugarImg());
                mTvUsedCar.setText(bean.getSugarTitle());
                mNewCarUsedCarLayout.setTag(bean);
            } else if (length == 2) {
                mNewCarRapidLoanLayout.setVisibility(View.VISIBLE);
                Sugarbean bean = sugarbean.get(0);
                mSdvRapidLoan.setImageURI(bean.getSugarImg());
                mTvRapidLoan.setText(bean.getSugarTitle());
                mNewCarRapidLoanLayout.setTag(bean);
                mNewCarDriveAwayLayout.setVisibility(View.VISIBLE);
                Sugarbean bean1 = sugarbean.get(1);
                mSdvDriveAway.setImageURI(bean1.getSugarImg());
                mTvDriveAway.setText(bean1.getSugarTitle());
                mNewCarDriveAwayLayout.setTag(bean1);
            } else if (length >= 3) {
                mNewCarRapidLoanLayout.setVisibility(View.VISIBLE);
                Sugarbean bean = sugarbean.get(0);
                mSdvRapidLoan.setImageURI(bean.getSugarImg());
                mTvRapidLoan.setText(bean.getSugarTitle());
                mNewCarRapidLoanLayout.setTag(bean);
                mNewCarUsedCarLayout.setVisibility(View.VISIBLE);
                Sugarbean bean1 = sugarbean.get(1);
                mSdvUsedCar.setImageURI(bean1.getSugarImg());
                mTvUsedCar.setText(bean1.getSugarTitle());
                mNewCarUsedCarLayout.setTag(bean1);
                mNewCarDriveAwayLayout.setVisibility(View.VISIBLE);
                Sugarbean bean2 = sugarbean.get(2);
                mSdvDriveAway.setImageURI(bean2.getSugarImg());
                mTvDriveAway.setText(bean2.getSugarTitle());
                mNewCarDriveAwayLayout.setTag(bean2);
            }
        }
    }

    public void updateHomeCondition(HomeCondition condition) {
        // Both tags stay hidden from initView until this call gives them sale and condition data.
        if (homeCarTag != null) {
            homeCarTag.update(condition.getSaleBread());
            homeCarTag.setVisibility(VISIBLE);
        }

        if (homeConditionTag != null) {
            homeConditionTag.update(condition.getConditionInfo());
            homeConditionTag.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.new_car_banner)
    public void toBMWPage() {
        // The event is recorded before the context check. The link comes from the banner that
        // updateBMWBanner stored.
        a_2.a("home_banner_click_even_bmw");
        MobclickAgent.onEvent(mContext, "home_banner_click_even_bmw");
        if (mContext != null && mContext instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) mContext;
            mainActivity.openWeb(bmwBanner.getLinkUrl(), true);
        }
    }

    public void updateBMWBanner(List<NewCarProductInfo.ViewBanners> viewBanners) {
        // Only the first banner is used. A null or empty list hides the banner view and keeps the
        // previously stored banner.
        if (viewBanners == null || viewBanners.size() < 1) {
            newCarBanner.setVisibility(GONE);
        } else {
            newCarBanner.setVisibility(VISIBLE);
            bmwBanner = viewBanners.get(0);
            newCarBanner.setImageURI(viewBanners.get(0).getImgUrl());
        }
    }
}
