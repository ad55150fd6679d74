/*
 * Builds the header shown above the used-car home list: an image carousel with dot indicators, a
 * vertically rolling line of trade tips, and three entry rows. The host feeds it through
 * updateHomePageHeadImg, which creates or refreshes UcarImageViewPagerAdapter and the dots, and
 * through updateTradeView, which starts a Timer whose task posts to a Handler every 3500 ms to
 * show the next tip. Clicks on a carousel image or an entry row log analytics events, register web
 * bridge handlers and open a web page or activity. releaseTimer stops the timer and drops pending
 * tip messages when the header goes away.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarBrandActivity;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.model.H5PushUserModel;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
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
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 二手车页面的头部UI
 */

public class SecondHandCarHeaderView extends LinearLayout implements UserLoginPasswordContract.View {
    /**
     * Message code the timer task sends and the handler reacts to; any other code is ignored.
     */
    private static final int SCOLLER_START = 100;
    // 轮播间隔时间
    private static final int ANIMATOR_DELAY = 3500;
    @Bind(R.id.top_ad_layout)
    RelativeLayout topAdLayout;
    @Bind(R.id.top_ad)
    AutoScrollViewPager topAd;
    @Bind(R.id.top_indicator)
    LinearLayout topIndicator;
    @Bind(R.id.vp_asp_tip)
    AutoVerticalScrollTextView vp_asp_tip;
    @Bind(R.id.ll_trade_layout)
    LinearLayout ll_trade_layout;
    @Bind(R.id.rl_go_shopping)
    RelativeLayout rl_go_shopping;
    @Bind(R.id.rl_choose_car)
    RelativeLayout rl_choose_car;
    @Bind(R.id.rl_money_car)
    RelativeLayout rl_money_car;
    private View mMyView; // 调用该view的xml布局
    private Context mContext;
    private UcarImageViewPagerAdapter mImageAdapter; // 轮播图代理
    // ------------------update head image and handle circle ------------
    private int homeImgSize = 0;
    /**
     * Raw pager position last shown in red; onPageScrolled whitens the dot at circleIndex %
     * homeImgSize before marking the new one.
     */
    private int circleIndex = 0;
    /**
     * 轮播tip的ui
     */
    private AutoVerticalScrollTextViewHandler handler;
    private TimerTask task;
    /**
     * Created once per view; releaseTimer cancels it and sets it to null, after which
     * updateTradeView no longer schedules anything.
     */
    private Timer timer = new Timer();
    /**
     * True until the task has been scheduled; a java.util.Timer rejects scheduling the same
     * TimerTask twice, so this guards repeated updateTradeView calls.
     */
    private boolean isRunning = true;
    /**
     * Runs the login requested through the pushUser web bridge, with this view attached as its
     * view.
     */
    private PushUserPresenter pushPresenter;

    public SecondHandCarHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public SecondHandCarHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater flater = LayoutInflater.from(mContext);
        // Inflated without a parent, then added below with match-parent width and wrap-content
        // height.
        mMyView = flater.inflate(R.layout.layout_secondhand_car_header, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Binding has to happen before anything touches the @Bind fields, including later updates
        // from the host.
        ButterKnife.bind(this, mMyView);
        addView(mMyView, lp);
        // The Handler is built here, so it uses the looper of the thread that constructs the view;
        // the timer thread only posts messages to it.
        handler = new AutoVerticalScrollTextViewHandler(this);
        // Created but not scheduled here; updateTradeView schedules it on the first non-empty tip
        // array.
        task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = SCOLLER_START;
                // Removing any pending tick before sending keeps at most one in the queue if the
                // handler's thread falls behind.
                handler.removeMessages(SCOLLER_START);
                handler.sendMessage(message);
            }
        };
        pushPresenter = new PushUserPresenter();
        pushPresenter.attachView(this);
    }

    /**
     * Adds one 7 dp square dot with 4 dp top and right margins, converted to pixels with
     * Utils.dip2px so it follows screen density.
     */
    private void addIndicator(int imgResId) {
        View indicator = new View(getContext());
        indicator.setBackgroundResource(imgResId);
        topIndicator.addView(indicator, Utils.dip2px(mContext, 7), Utils.dip2px(mContext, 7));
        LinearLayout.LayoutParams milp = (LinearLayout.LayoutParams) indicator
                .getLayoutParams();
        milp.topMargin = Utils.dip2px(mContext, 4);
        milp.rightMargin = Utils.dip2px(mContext, 4);
        indicator.setLayoutParams(milp);
    }

    /**
     * 轮播图图片点击之后的事件
     */
    private class OnAdItemClickListener implements UcarImageViewPagerAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position, AdResult result, int realPosition) {
            // A null ad result does nothing at all, not even the analytics event.
            if (result != null) {
                //添加友盟统计点击事件
                if (mContext != null) {
                    // The event name carries the one-based image index: realPosition 0 logs
                    // ucar_focus_AD1.
                    MobclickAgent.onEvent(mContext, "ucar_focus_AD" + (realPosition + 1));
                }
                String url = result.url_android_1;
                if (!TextUtils.isEmpty(url)) {
                    // The city id and the user parameters from addUsedId are joined with & when
                    // the url already has a query, and with ? otherwise.
                    if (url.contains("?")) {
                        url = url + "&cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                    } else {
                        url += "?cityId=" + CityListModel.getInstance().getMyCityId() + addUsedId();
                    }
                }

                // 二手车点击广告跳到金融管家
                BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
                if (mContext instanceof MainActivity) {
                    WebViewActivity.addRecommendCarHanlder((MainActivity) mContext);
                }
                // Bridge handlers are registered before the page opens so the page can call them;
                // pushUser is added only when no user id is stored.
                if (!UserModel.getInstance().isExistUserId()) {
                    addPushuserBridgeHanlder();
                }
                // The page opens only for a non-empty url and a MainActivity host; otherwise the
                // click still logs and registers handlers but shows nothing.
                if (!TextUtils.isEmpty(url)
                        && mContext != null
                        && mContext instanceof MainActivity) {
                    WebViewActivity.openWebView(mContext, url, true);
                }
            }
        }
    }

    /**
     * Returns an empty string unless a user id exists and the token is neither empty nor a single
     * space; then it returns &LoanUserID= with the decoded id followed by &AccessToken= with the
     * token, ready to append after a query.
     */
    private String addUsedId() {
        String userID = "";
        if (UserModel.getInstance().isExistUserId()
                && !TextUtils.isEmpty(TokenModel.getInstance().getTokenString())
                && !TokenModel.getInstance().getTokenString().equals(" ")) {
            userID = AESUtil.decode(UserModel.getInstance().getUserId());
            userID = "&LoanUserID=" + userID + "&AccessToken=" + TokenModel.getInstance().getTokenString();
        }
        return userID;
    }

    /**
     * The handler reaches the rolling tip view through this getter.
     */
    public AutoVerticalScrollTextView getTextview_auto_roll() {
        return vp_asp_tip;
    }

    /**
     * 释放定时器
     */
    public void releaseTimer() {
        // Passing null removes every pending message and callback of this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Timer.cancel ends the timer thread; nulling timer and task makes updateTradeView skip
        // scheduling afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public void updateHomePageHeadImg(List<AdResult> result) {
        // A null or empty list hides the whole carousel and leaves the adapter and dots as they
        // were.
        if (ArrayUtils.isEmpty(result)) {
            topAdLayout.setVisibility(View.GONE);
        } else {
            topAdLayout.setVisibility(View.VISIBLE);
            homeImgSize = result.size();
            // The first non-empty list builds the adapter and wires the pager; later lists only
            // swap the data and rebuild the dots.
            if (mImageAdapter == null) {
                mImageAdapter = new UcarImageViewPagerAdapter(mContext, result);
                mImageAdapter.setOnItemClickListener(new OnAdItemClickListener());
                // Auto-scroll and looping run only with more than one image; a single image stays
                // still.
                if (homeImgSize > 1) {
                    topAd.startAutoScroll();
                    mImageAdapter.setInfiniteLoop(true);
                } else {
                    topAd.stopAutoScroll();
                    mImageAdapter.setInfiniteLoop(false);
                }
                topAd.setAdapter(mImageAdapter);
                // 在初始化时让viewPager的item的下标为imgs.size()*100，保证其可以向左滚动
                topAd.setCurrentItem(homeImgSize * 100);
                createIndicators(homeImgSize, topAd);
                topAd.setOnPageChangeListener(new topAdChangeListener());
                // Carousel pages advance every 3000 ms, independent of the 3500 ms tip timer.
                topAd.setInterval(3000);
            } else {
                mImageAdapter.update(result);
                if (homeImgSize > 1) {
                    topAd.startAutoScroll();
                    mImageAdapter.setInfiniteLoop(true);
                } else {
                    topAd.stopAutoScroll();
                    mImageAdapter.setInfiniteLoop(false);
                }
                // setInfiniteLoop switches the count between the list size and Integer.MAX_VALUE,
                // so the pager is told the data changed.
                mImageAdapter.notifyDataSetChanged();
                createIndicators(homeImgSize, topAd);
            }
            // 曝光
            AdvertiseExposureUtil.exposureArray(result);
        }
    }

    /**
     * A null or empty array hides the trade row but does not stop a timer that was already
     * started.
     */
    public void updateTradeView(String[] texts) {
        if (texts != null && texts.length > 0) {
            ll_trade_layout.setVisibility(VISIBLE);
            // The first tip shows at once; the handler takes over with this array from the next
            // tick.
            vp_asp_tip.setText(texts[0]);
            if (isRunning && timer != null && task != null) {
                // First tick after 3500 ms, then every 3500 ms, matching ANIMATOR_DELAY.
                timer.schedule(task, 3500, 3500);
                isRunning = false;
            }
            // Replaces the handler's array; later ticks index into the new one.
            handler.update(texts);
        } else {
            ll_trade_layout.setVisibility(GONE);
        }
    }

    /**
     * 传入int数组，生成广告栏下方小点，以及对position进行合理的处理
     *
     * @param size
     * @param pager
     */
    private void createIndicators(int size, ViewPager pager) {
        // Dots are rebuilt from scratch on each call, and with zero or one image none are added.
        topIndicator.removeAllViews();
        int current;
        if (size > 1) {
            // A dot starts red only where its index equals the raw current position;
            // onPageScrolled recolours the dots once the pager scrolls.
            current = pager.getCurrentItem();
            for (int i = 0; i < size; i++) {
                if (current == i) {
                    addIndicator(R.mipmap.dot_red);
                } else {
                    addIndicator(R.mipmap.dot_white);
                }
            }
        }
    }

    /**
     * 轮播图滑动监听
     */
    public class topAdChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Skipping when no image count is known avoids a modulo by zero.
            if (homeImgSize != 0) {
                View indicatorClear;
                if (circleIndex >= 0) {
                    // Raw positions fold onto dot indices: with 3 images, position 301 lights dot
                    // 1, and a later position 302 whitens dot 1 and lights dot 2.
                    indicatorClear = topIndicator.getChildAt(circleIndex % homeImgSize);
                    if (indicatorClear != null) {
                        indicatorClear.setBackgroundResource(R.mipmap.dot_white);
                    }
                }
                View indicator = topIndicator.getChildAt(arg0 % homeImgSize);
                if (indicator != null) {
                    indicator.setBackgroundResource(R.mipmap.dot_red);
                }
                // Stored raw, so the next call whitens the dot for this position.
                circleIndex = arg0;
            }
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }

    /**
     * Static, so it holds no implicit reference to the outer view; it reaches the view through
     * mNewCarHeaderView.
     */
    private static class AutoVerticalScrollTextViewHandler extends Handler {
        /**
         * Tick counter that every handler instance shares because it is static; each tick adds one
         * before indexing.
         */
        private static int number = 0;
        private final WeakReference<SecondHandCarHeaderView> mReference;
        private SecondHandCarHeaderView mNewCarHeaderView;
        private String[] strings;

        public AutoVerticalScrollTextViewHandler(SecondHandCarHeaderView mNewCarHeaderView) {
            mReference = new WeakReference<SecondHandCarHeaderView>(mNewCarHeaderView);
            // The strong reference is taken from the weak one at construction and kept for the
            // handler's lifetime.
            this.mNewCarHeaderView = mReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCOLLER_START:
                    // next() runs the view's roll step before the text changes. With 3 tips and
                    // number at 0, the first tick sets number to 1 and shows strings[1], then
                    // strings[2], then strings[0].
                    mNewCarHeaderView.getTextview_auto_roll().next();
                    number++;
                    // An empty array leaves the text unchanged; updateTradeView sets the array
                    // before the first tick, which comes 3500 ms after scheduling.
                    if (strings.length > 0) {
                        mNewCarHeaderView.getTextview_auto_roll().setText(strings[number % strings.length]);
                    }
                    break;
                default:
                    break;
            }
        }

        public void update(String[] strings) {
            this.strings = strings;
        }
    }

    /**
     * The login contract callbacks do nothing here and the getters return null; this view serves
     * as the view attached to PushUserPresenter.
     */
    @Override
    public void showPhoneNumErr() {

    }

    @Override
    public void showPasswordErr() {

    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getAccount() {
        return null;
    }

    @Override
    public void openMainActivity() {

    }

    /**
     * 为H5添加pushUser协议
     */
    private void addPushuserBridgeHanlder() {
        // Registers the pushUser handler by name. It parses the JSON data into H5PushUserModel,
        // requires both tel and token, decodes the token with AESUtil.decode and logs in through
        // pushPresenter.
        BridgeHanlderManger.getInstance().addBridgeHandler("pushUser", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data, tel or token returns without calling the callback function.
                if (StrUtil.isEmpty(data)) {
                    return;
                }
                H5PushUserModel h5PushUserModel = JSONUtils.fromJson(data, H5PushUserModel.class);
                String tel = h5PushUserModel.getTel();
                String token = h5PushUserModel.getToken();
                if (StrUtil.isEmpty(tel) || StrUtil.isEmpty(token)) {
                    return;
                }
                String desToken = AESUtil.decode(token);

                if (pushPresenter != null)
                    pushPresenter.login(tel, desToken);
            }
        });
    }

    /**
     * Logs the click to both analytics calls, then opens the configured redirect url in a web
     * view; when no url is configured it shows the connect_net toast instead.
     */
    @OnClick(R.id.rl_go_shopping)
    void OnShoppingClick() {
        //二手车 - 二手车去看分期 点击打印（事件点：）
        a_2.a("ucar_evaluate_button");
        //二手车 - 二手车去看分期 点击打印（友盟点：）
        MobclickAgent.onEvent(mContext, "ucar_evaluate_button");
        //二手车 点击跳看二手车
        if (!Utils.isStringNull(YXCarLoanApp.getInstance().getH5ConfigInfo().getErCarRedictUrl())) {
            // 二手车去看分期，跳入金融管家
            if (!UserModel.getInstance().isExistUserId()) {
                // Handlers are registered before the page opens; pushUser is added only when no
                // user id is stored.
                addPushuserBridgeHanlder();
            }
            BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mContext);
            BridgeHanlderManger.getInstance().addGoHomeBridgeHanlder(mContext);
            // A logged-in user gets the decoded user id and the token appended to the configured
            // url with &.
            if (UserModel.getInstance().isExistUserId()) {
                WebViewActivity.openWebView(mContext, "", YXCarLoanApp.getInstance().getH5ConfigInfo().getErCarRedictUrl() +
                        "&LoanUserID=" + AESUtil.decode(UserModel.getInstance().getUserId())
                        + "&AccessToken=" + TokenModel.getInstance().getTokenString(), true);
            } else {
                WebViewActivity.openWebView(mContext, "", YXCarLoanApp.getInstance().getH5ConfigInfo().getErCarRedictUrl(), true);
            }
        } else {
            Toast.makeText(YXCarLoanApp.getAppContext(), YXCarLoanApp.getAppContext().getString(R.string.connect_net), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.rl_choose_car)
    void OnChooseClick() {
        //二手车 - 我要选车5秒图 点击打印（事件点：）
        a_2.a("ucar_choose_car_button");
        //二手车 - 我要选车5秒图 点击打印（友盟点：）
        MobclickAgent.onEvent(mContext, "ucar_choose_car_button");
        // mContext must be a MainActivity, or the cast throws; the string and the two ints are
        // passed to the brand picker as given.
        UsedCarChooseCarBrandActivity.openActivity((MainActivity) mContext, "ershouche", 1, 2);
    }

    @OnClick(R.id.rl_money_car)
    void OnMoneyClick() {
        //二手车 - 1秒出重贷款 点击打印（事件点：）
        a_2.a("ucar_choose_all_car_button");
        //二手车 - 1秒出重贷款 点击打印（友盟点：）
        MobclickAgent.onEvent(mContext, "ucar_choose_all_car_button");
        UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
        // Fixed source id for this entry, carried to UCarListActivity in ActivityInfo.
        activityInfo.sourceId = "1202";
        ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);
    }
}
