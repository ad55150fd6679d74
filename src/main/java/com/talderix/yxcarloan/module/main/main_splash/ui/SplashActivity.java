/*
 * Runs the launch screen: it decides whether this is a first launch, requests runtime permissions,
 * fetches config and activates the app, then routes to GuideActivity or MainActivity. Every route
 * goes through skip, which is reached from a delayed handler message, the ad countdown, the skip
 * label or an ad tap. isLoadAd gates skip: while an ad image is showing it is true and skip does
 * nothing, and every ad exit path clears it before calling skip. The open-screen ad is requested
 * only once the guide has been completed.
 */
package com.talderix.yxcarloan.module.main.main_splash.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.contract.AdOpenScreenContract;
import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.ad.presenter.AdOpenScreenPresenter;
import com.talderix.yxcarloan.analytics.message.YXAnalyticsMessages;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.FixLeak;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.common.utils.DeviceUtil;
import com.talderix.yxcarloan.crash.utils.CrashUploadUtil;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.contract.ActivateAppContract;
import com.talderix.yxcarloan.module.main.main_splash.contract.HomeDynamicContract;
import com.talderix.yxcarloan.module.main.main_splash.data.ActivityAppParam;
import com.talderix.yxcarloan.module.main.main_splash.presenter.ActivateAppPresenter;
import com.talderix.yxcarloan.module.main.main_splash.presenter.ConfigInfoPresenter;
import com.talderix.yxcarloan.module.main.main_splash.presenter.HomeDynamicPresenter;
import com.talderix.yxcarloan.service.AppInfoCollectSevice;
import com.talderix.yxcarloan.utils.AdvertiseExposureUtil;
import com.talderix.yxcarloan.utils.MD5Util;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends Activity implements AdOpenScreenContract.View,
        ActivateAppContract.View, HomeDynamicContract.View {
    /**
     * This is static so other code can read it; initData sets it from the launching intent.
     */
    public static boolean mIsOpenConfig;
    /**
     * This is the delay in milliseconds between requestConfigInfo and the handler sending the user
     * on, unless showScreenAd removes the pending message.
     */
    private static final int SPLASH_DELAY = 2000;
    /**
     * The same request code is passed to the permission request and checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_DEVICES_ID_CODE = 64;
    /**
     * This is true only while an ad image is on screen, and skip ignores calls while it is set.
     */
    private boolean isLoadAd;
    private ConfigInfoPresenter mConfigInfoPresenter;
    private SplashHandler mSplashHandler;
    /**
     * It is read from the key that GuideActivity sets to false and defaults to true when the key
     * is absent, so a fresh install sees the guide.
     */
    private boolean isFirstAccess; //首次进入APP
    private SimpleDraweeView sdv_ad;
    private TextView tv_skip;
    private TextView tv_ad;
    private AdOpenScreenPresenter mAdPresenter;
    private static final int WHAT_NEXT_PAGE = 0;
    private HomeDynamicPresenter homeDynamicPresenter;
    private String mScheme;

    /**
     * 自动计时显示
     */
    private CountDownTimer adCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The work is enqueued before the task-root check, so the call is made even by an instance
        // that finishes straight away.
        AppInfoCollectSevice.enqueueWork(this, AppInfoCollectSevice.class, 0, new Intent());
        // If this activity is not the root of its task, it finishes without running any of the
        // start-up steps below.
        if (!isTaskRoot()) {
            finish();
        } else {
            isFirstAccess = PreferenceUtil.getInstance().getBooleanPreference(
                    "jump_to_guide_page_key", true);
            // The views must exist before initData's countdown and setListener use them.
            initView();
            initData();
            setListener();
            CrashUploadUtil.upload();

            homeDynamicPresenter = new HomeDynamicPresenter();
            homeDynamicPresenter.getInfo();

            permissions();

            FixLeak.fixInputMethod(this);

            //统计
            com.yiche.ycanalytics.a_2.a("appstart");
            MobclickAgent.onEvent(this, "appstart");

            //加载开屏广告
            if (!isFirstAccess) {
                mAdPresenter = new AdOpenScreenPresenter();
                mAdPresenter.attachView(this);
                AdParam param = new AdParam();
                param.type = "5";
                mAdPresenter.loadOpenScreenAdList(param);
            }
        }
    }

    private void activateApp() {
        ActivateAppPresenter mActivateAppPresenter = new ActivateAppPresenter();
        ActivityAppParam param = new ActivityAppParam();

        param.Ts = Utils.getTimestamps();
        // The signature is MD5 applied twice to the device id, the timestamp and a constant
        // string, joined in that order.
        param.Sign = MD5Util.getMD5Str(MD5Util.getMD5Str(DeviceUtil.getDeviceId() + param.Ts +
                "YOUR_SIGN_KEY"));

        mActivateAppPresenter.activateApp(param);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending WHAT_NEXT_PAGE from calling skip after the
        // activity is destroyed.
        if (mSplashHandler != null) {
            mSplashHandler.removeCallbacksAndMessages(null);
        }

        FixLeak.fixInputMethod(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        mIsOpenConfig = isOpenConfig();
        if (mConfigInfoPresenter == null) {
            mConfigInfoPresenter = new ConfigInfoPresenter();
        }

        if (mSplashHandler == null) {
            mSplashHandler = new SplashHandler(this);
        }

        // It runs 3050 ms with 1000 ms ticks. Integer division of the remaining time gives about
        // 3, 2 and 1 on the ticks, and onFinish follows once less than a tick remains.
        adCountDown = new CountDownTimer(3050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 2050 ms remaining gives 2, so the label shows "2s".
                long millis = millisUntilFinished / 1000;
                tv_skip.setText(millis + "s 跳过");
            }

            @Override
            public void onFinish() {
                // isLoadAd is cleared before skip, otherwise the ad flag would stop the
                // navigation.
                isLoadAd = false;
                skip(SplashActivity.this);
            }
        };
    }

    /**
     * 初始化View
     */
    private void initView() {
        sdv_ad = (SimpleDraweeView) findViewById(R.id.sdv_ad);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        tv_ad = (TextView) findViewById(R.id.tv_ad);
    }

    /**
     * 判断是否打开配置界面
     *
     * @return
     */
    private boolean isOpenConfig() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String action = intent.getAction();
        // This is true only for a VIEW intent whose data URI has the query what=open_config; a
        // missing URI or any other action returns false.
        if (uri != null && "open_config".equals(uri.getQueryParameter("what")) &&
                "android.intent.action.VIEW".equals(action)) {
            return true;
        }
        return false;
    }

    private void permissions() {
        // It checks READ_PHONE_STATE and requests four permissions. The callback methods shown
        // here and onRequestPermissionsResult all run the same three start-up steps, so navigation
        // gets scheduled on each of those paths.
        AndPermission2.with(this).requestCode(REQUEST_DEVICES_ID_CODE)
                .callback(new PermissionCallBack() {
                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }

                    @Override
                    public void hasPermission() {
                        requestConfigInfo();    //获取配置信息
                        activateApp(); //激活应用
                        YXAnalyticsMessages.getInstance().postInit(); //统计初始化
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale() {
                        requestConfigInfo();    //获取配置信息
                        activateApp(); //激活应用
                        YXAnalyticsMessages.getInstance().postInit(); //统计初始化
                    }
                }).checkPermission(Manifest.permission.READ_PHONE_STATE)
                .requestPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
            Manifest.permission
                        .ACCESS_COARSE_LOCATION).start();

    }

    private void setListener() {
        sdv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                MobclickAgent.onEvent(SplashActivity.this,"startpage_AD");
                // Taps do nothing until an ad has supplied a link in mScheme.
                if (!TextUtils.isEmpty(mScheme)) {
                    // Cancelling the countdown stops onFinish from navigating a second time. The
                    // web view is started after skip has started the next screen, so it opens
                    // above it.
                    if (adCountDown != null) adCountDown.cancel();
                    isLoadAd = false;
                    skip(SplashActivity.this);
                    WebViewActivity.openWebView(SplashActivity.this, mScheme, true);
                }
            }
        });

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (adCountDown != null) adCountDown.cancel();
                isLoadAd = false;
                skip(SplashActivity.this);
            }
        });
    }


    /**
     * 设置闪屏
     *
     * @param url
     */
    private void showScreenAd(String url) {
        // A finishing activity or an empty URL shows no ad, and the message already scheduled by
        // requestConfigInfo still moves the user on.
        if (!isFinishing() && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // Removing the pending WHAT_NEXT_PAGE hands navigation to the image listener: a
                // load failure calls skip at once, and a success starts the countdown.
                if (mSplashHandler != null)
                    mSplashHandler.removeCallbacksAndMessages(null);

                    BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            isLoadAd = false;
                            skip(SplashActivity.this);
                        }

                        @Override
                        public void onFinalImageSet(String id, ImageInfo
                                imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            // The flag is set before the countdown starts, so any skip call made
                            // while the ad is displayed has no effect.
                            isLoadAd = true;
                            tv_skip.setVisibility(View.VISIBLE);
                            tv_ad.setVisibility(View.VISIBLE);
                            adCountDown.start();
                        }
                    };
                    AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                            .setControllerListener(controllerListener)).setUri(uri).build();
                    sdv_ad.setController(controller);
            }
        }
    }

    public Handler getHandler() {
        return mSplashHandler;
    }

    /**
     * Schedules the fallback navigation SPLASH_DELAY ms later and starts the config presenter with
     * this activity.
     */
    public void requestConfigInfo() {
        if (mSplashHandler != null)
            mSplashHandler.sendEmptyMessageDelayed(WHAT_NEXT_PAGE, SPLASH_DELAY);

        if (mConfigInfoPresenter != null)
            mConfigInfoPresenter.start(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        // It runs whatever grantResults holds, so denied permissions still continue start-up.
        if (REQUEST_DEVICES_ID_CODE == requestCode) {
            requestConfigInfo();    //获取配置信息
            activateApp(); //激活应用
            YXAnalyticsMessages.getInstance().postInit(); //统计初始化
        }
    }

    /**
     * super is not called, so the activity's default key handling does not run here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 闪屏页屏蔽所有按键
        return false;
    }

    /**
     * It opens the guide on first access and the main screen otherwise, then finishes the splash.
     * A call made while isLoadAd is true returns without effect.
     */
    private void skip(Activity activity) {
        if (activity == null) return;

        if (!isLoadAd) {
            if (isFirstAccess) {
                GuideActivity.open(activity);
            } else {
                MainActivity.openActivity(activity);
            }
            activity.finish();
        }
    }
    @Override
    public void loadOpenScreenAdSuccess(List<AdResult> result) {
        // Only the first ad in the list is used; with an empty list the handler's delayed message
        // does the navigation.
        if (!ArrayUtils.isEmpty(result)) {
            AdResult adResult = result.get(0);
            if (adResult != null) {
                // The click target is stored before the image loads, so a tap works as soon as the
                // image appears.
                mScheme = adResult.url_android_1;
                //展示
                showScreenAd(adResult.img_android_1);
                //曝光监测
                AdvertiseExposureUtil.exposureSingle(adResult.third_imp_url_android);
            }
        }
    }

    @Override
    public void loadOpenScreenAdFailure(String failueContent,String resultCode){
    }

    /**
     * This static nested handler gets the activity from a WeakReference, reading it once in the
     * constructor into mSplashActivity.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> mReference;
        private SplashActivity mSplashActivity;

        public SplashHandler(SplashActivity splashActivity) {
            mReference = new WeakReference<SplashActivity>(splashActivity);
            mSplashActivity = mReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The only message sent is WHAT_NEXT_PAGE from requestConfigInfo, and it calls
                // skip, so it still respects isLoadAd.
                case WHAT_NEXT_PAGE:
                    if (mSplashActivity != null) {
                        mSplashActivity.skip(mSplashActivity);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
