/*
 * Application subclass that sets up process-wide services and keeps the static handles the rest of
 * the app reads. attachBaseContext prepares the Sophix patch manager. onCreate stores the instance
 * and a weak context and asks for patches. Then, once per process under mIsConfigInit, it
 * initialises crash reporting, analytics, push, image loading, the job queue, preference cleanup,
 * city data and the X5 web core in a fixed order. It also counts started activities to show or
 * hide a floating view, and a static channel cache is shared by the crash, analytics and push
 * setup.
 */
package com.talderix.yxcarloan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.birbit.android.jobqueue.network.NetworkUtil;
import com.birbit.android.jobqueue.network.NetworkUtilImpl;
import com.birbit.android.jobqueue.JobManager;
import com.talderix.yxcarloan.analytics.YXAnalyticsAgent;
import com.talderix.yxcarloan.analytics.config.YXAnalyticsConfig;
import com.talderix.yxcarloan.analytics.utils.DeviceUtils;
import com.talderix.yxcarloan.analytics.utils.DisplayUtils;
import com.talderix.yxcarloan.analytics.utils.OperatorUtils;
import com.talderix.yxcarloan.analytics.utils.RootUtils;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.http.CityHttpMethods;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.manager.FloatDraggerManager;
import com.talderix.yxcarloan.common.utils.DeviceUtil;
import com.talderix.yxcarloan.config.Config;
import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.crash.YXCrashAgent;
import com.talderix.yxcarloan.crash.config.YXCrashConfig;
import com.talderix.yxcarloan.crash.utils.CrashSystemUtil;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.Drawables;
import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.ManifestUtil;
import com.talderix.yxcarloan.utils.NewNetUtil;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.utils.securepreferences.SecurePreferences;
import com.talderix.yxcarloan.view.webview.BridgeUtil;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.leakcanary.LeakCanary;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.lang.ref.WeakReference;
import java.util.List;

public class YXCarLoanApp extends MultiDexApplication {

    static {
        // Runs once when the class loads, ahead of attachBaseContext and onCreate.
        try {
            SoLoaderShim.loadLibrary("webp");
        } catch (UnsatisfiedLinkError e) {
            //加载失败时忽略，保证Application不会挂掉
        }
    }

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static YXCarLoanApp instance;

    /**
     * Built only by configureJobManager inside the guarded setup block; stays null if that block
     * is skipped or throws before reaching it.
     */
    private JobManager mJobManager = null;

    private H5ConfigInfo mH5ConfigInfo;

    public static YXCarLoanApp getInstance() {
        return instance;
    }

    /**
     * The referent is this Application itself; getAppContext dereferences the field without a null
     * check.
     */
    private static WeakReference<Context> mAppContext = null;
    private NetworkUtil mNetworkUtil;

    /**
     * 获取全局的Context
     */
    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate assigns mAppContext, for example
        // from attachBaseContext or the static initializer.
        return mAppContext.get();
    }

    /**
     * Static, so it lasts for the life of the process; the setup block in onCreate runs only while
     * this is false and sets it as its last step, so an exception inside the block leaves it
     * false.
     */
    private static boolean mIsConfigInit = false;
    /**
     * Cache for getAppChannel: filled by the first release-mode lookup and overwritten on every
     * debug-mode call.
     */
    private static String mAppChannel = null;

    /**
     * super runs first so the base context exists before Sophix is given this application;
     * initialize() completes here, before onCreate calls queryAndLoadNewPatch.
     */
    @Override
    protected void attachBaseContext(Context base) {
        //多Dex处理
        super.attachBaseContext(base);
        //sophix热更新初始化
        SophixManager.getInstance().setContext(this)
                .setAppVersion("2.7.2")
                .setAesKey(null)
                .setEnableDebug(true)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {

                    }
                }).initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and mAppContext are set before every other step because initYXCrash and
        // getAppChannel reach the context through getAppContext.
        instance = this;


        //获取全局Context
        mAppContext = new WeakReference<Context>(instance);

        //初始化网络状态监听
        mNetworkUtil = new NetworkUtilImpl(this);

        //查询并加载新的补丁
        SophixManager.getInstance().queryAndLoadNewPatch();

        // Everything up to mIsConfigInit = true runs at most once per process, while
        // monitoringActivityLifecycle below sits outside the guard and registers callbacks on
        // every onCreate call.
        if (!mIsConfigInit) {
            //初始化Token
            TokenHttpMethods.addDeviceSuccess = false;

            /**
             * 初始化崩溃日志
             */
            initYXCrash();

            /**
             * 初始化 UMeng APPKey
             */
            initUMengAnalysis();

            /**
             * 初始化 易车数据采集
             */
            initAutoTracking();


            initLeakCanary();

            /**
             * 配置任务管理器
             */
            configureJobManager();

            /**
             * 配置SecurePreferences
             */
            configureSecurePreferences();

            /**
             * 清除之前保存的用户信息
             */
            clearHistoryUserInfo();

            /**
             * 初始化图片加载框架
             */
            com.facebook.drawee.backends.pipeline.Fresco.initialize(this, ImagePipelineConfig.newBuilder(YXCarLoanApp.this)
                    .setBitmapsConfig(Bitmap.Config.RGB_565)
                    .setDownsampleEnabled(true)
                    .build());

            /**
             * 初始化全局的Drawables对象
             */
            Drawables.init(getResources());

            /**
             * 初始化
             */
            init();

            // By now getAppChannel has already run during crash and Umeng setup, so in release
            // builds the cached channel is reused here.
            initYXAnalytics();

            //Webview容错
            BridgeUtil.initWevViewLocalJs();

            JPushInterface.setDebugMode(false);      // 关闭JPush调试日志
            // setDebugMode is called before init so the logging setting is in place when JPush
            // starts.
            JPushInterface.init(this);     // 初始化 JPush


            Logger.e("极光 getRegistrationID", JPushInterface.getRegistrationID(this));

            //初始化x5内核
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Logger.d("PdfView", "onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean arg0) {
                    //x5内核初始化完成的回调
                    Logger.d("PdfView", "onViewInitFinished：" + arg0);
                }
            });

            mIsConfigInit = true;
        }

        monitoringActivityLifecycle();
    }

    /**
     * 初始化崩溃日志
     */
    private void initYXCrash() {
        YXCrashAgent.setDebugMode(Config.DEBUG);
        String deviceId = DeviceUtil.getDeviceId();
        // The label stays "unknown" when offline or when getAPNType returns a code outside 1 to 4;
        // for example, code 3 gives "3G".
        String network = "unknown";
        if (NewNetUtil.isNetworkConnected(getAppContext())) {
            int netWorkCode = NewNetUtil.getAPNType(getAppContext());
            switch (netWorkCode) {
                case 1:
                    network = "wifi";
                    break;
                case 2:
                    network = "2G";
                    break;
                case 3:
                    network = "3G";
                    break;
                case 4:
                    network = "4G";
                    break;
            }
        }
        // A signed-out user is reported with an empty string, not null.
        String userId = "";
        if (UserModel.getInstance().isExistUserId())
            userId = UserModel.getInstance().getUserId();
        String model = CrashSystemUtil.getSystemModel();
        String version = "Android_" + CrashSystemUtil.getSystemVersion();
        String brand = CrashSystemUtil.getSystemCpuABI();
        String channel = getAppChannel();
        YXCrashConfig crashConfig = new YXCrashConfig(this, deviceId, network, brand, userId, model, version, Config.DEBUG, Config.APP_CLIENT_VERSION, channel, "yxcarloan");
        YXCrashAgent.getInstance().init(this, crashConfig);
    }

    /**
     * 初始化数据统计
     */
    private void initYXAnalytics() {
        // The debug flag is set before init, in the same order as the crash agent.
        YXAnalyticsAgent.setDebugMode(Config.DEBUG);
        YXAnalyticsConfig analyticsConfig = new YXAnalyticsConfig();
        analyticsConfig.setApp(this);
        analyticsConfig.setBizver("2.7.2");
        analyticsConfig.setAppkey("yxcarloan");
        analyticsConfig.setFrom(getAppChannel());
        analyticsConfig.setOs_ver(DeviceUtils.getSystemVersion());
        analyticsConfig.setDeviceModel(DeviceUtils.getSystemModel());
        analyticsConfig.setImsi(OperatorUtils.getSubscriberId(this));
        analyticsConfig.setMac(DeviceUtils.getAdresseMAC(this));
        analyticsConfig.setLang(DeviceUtils.getSystemLanguage());
        analyticsConfig.setResolution(DisplayUtils.getResolution(this));
        // Receives 0 when RootUtils reports a rooted device and 1 otherwise.
        analyticsConfig.setIsroot(RootUtils.isDeviceRooted() ? 0 : 1);
        analyticsConfig.setLocal(DeviceUtils.getLocal());
        YXAnalyticsAgent.getInstance().init(this, analyticsConfig);
    }

    /**
     * 自定义任务对象
     */
    private void configureJobManager() {
        // Runs one to five consumers. With loadFactor 5 the queue adds a consumer for each five
        // pending jobs up to the maximum, and consumers above the minimum stop after 30 idle
        // seconds.
        com.birbit.android.jobqueue.config.Configuration jobQueueConfig = new com.birbit.android.jobqueue.config.Configuration
                .Builder(this)
                .minConsumerCount(1)
                .maxConsumerCount(5)
                .loadFactor(5)
                .consumerKeepAlive(30)
                .build();

        // Reachable afterwards only through getJobManager.
        mJobManager = new JobManager(jobQueueConfig);
    }

    /**
     * 调试模式下开启SecurePreferences日志
     */
    private void configureSecurePreferences() {
        if (Config.DEBUG) {
            SecurePreferences.setLoggingEnabled(true);
        }
    }

    private void getCity() {
        // Fetches only when the cached list is empty. onNext stores the result, and errors are
        // ignored, so the list stays empty until a later call tries again.
        if (CityListModel.getInstance().getCityList().size() == 0) {
            CityHttpMethods.getInstance().getCity(new HttpSubscriber<List<CityList>>(new SubscriberOnNextListener<List<CityList>>() {
                @Override
                public void onNext(List<CityList> data) {
                    CityListModel.getInstance().setCityList(data);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {

                }

                @Override
                public void onCompleted() {

                }
            }, null));
        }
    }

    /**
     * 清除手机上已经保存的用户信息
     */
    private void clearHistoryUserInfo() {
        // Runs on every guarded start, so the id and pw in the "User" file and the four token keys
        // in the default preferences are removed at each process launch; commit writes
        // synchronously before setup continues.
        SharedPreferences share = getSharedPreferences("User", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove("id");
        editor.remove("pw");
        editor.commit();

        SharedPreferences share1 = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor1 = share1.edit();
        editor1.remove("access_token");
        editor1.remove("token_type");
        editor1.remove("expires_in");
        editor1.remove("scope");
        editor1.commit();
    }

    /**
     * Only the main process fetches the city list; other processes of the app skip the network
     * call.
     */
    private void init() {
        instanceManager();

        //是否是主进程
        if (isMainProcess()) {
            getCity();
        }
    }

    private void instanceManager() {
    }

    /**
     * 监听Activity的生命周期(主要是做浮层显示与隐藏的判断)
     */
    private int actLifeCycleCount = 0;

    /**
     * Counts activities between onStart and onStop: show() fires when the count goes from 0 to 1,
     * and hide() when it returns to 0. With A started, B started, A stopped, then B stopped, show
     * runs once at A and hide runs once when B stops.
     */
    private void monitoringActivityLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
                actLifeCycleCount--;
                if (actLifeCycleCount == 0) {
                    FloatDraggerManager.getInstance().hide();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Checked before the increment so that only the first started activity triggers
                // show.
                if (actLifeCycleCount == 0) {
                    FloatDraggerManager.getInstance().show();
                }
                actLifeCycleCount++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    public boolean isConnected() {
        // A status of 0 is treated as no network; any other value counts as connected.
        int nType = mNetworkUtil.getNetworkStatus(this);
        return nType != 0;
    }

    public void initLeakCanary() {
        // LeakCanary is installed only when Config.DEBUG is true.
        if (Config.DEBUG) {
            LeakCanary.install(this);
        }
    }

    public void initAutoTracking() {
        // Both static assignments come before the call on the next line that receives this
        // application.
        com.yiche.ycanalytics.a.a_2.a = getAppChannel();
        com.yiche.ycanalytics.a.a_2.b = Config.DEBUG;
        com.yiche.ycanalytics.a_2.a(this);
    }

    /**
     * 获取渠道号
     */
    public String getAppChannel() {
        // In debug builds the fixed channel replaces any cached value on each call. In release
        // builds ManifestUtil is asked once and the result is reused unless it was empty. It needs
        // getAppContext, so it must not be called before onCreate.
        if (Config.DEBUG) {
            mAppChannel = "default_908";
        } else {
            if (StrUtil.isEmpty(mAppChannel)) {
                mAppChannel = ManifestUtil.getChannel(getAppContext());
            }
        }
        return mAppChannel;
    }

    public int getAppChannelCode() {
        // 908 is returned when the channel is empty, has no underscore, or its second part is not
        // an integer. For example, "default_908" splits into "default" and "908", giving 908, and
        // "abc_12_x" gives 12. With "x_y" the parse fails, the stack trace is printed and 908 is
        // kept.
        int code = 908;
        String channel = getAppChannel();
        if (!StrUtil.isEmpty(channel) && channel.contains("_")) {
            String[] channels = channel.split("_");
            if (channels.length > 1) {
                try {
                    code = Integer.parseInt(channels[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return code;
    }

    private boolean isMainProcess() {
        // Compares the running process name with the package name. When the name cannot be read,
        // it instead compares the package name with the fixed application id.
        String processName = Utils.getCurProcessName(this);
        if (processName != null) {
            return processName.equals(getPackageName());
        } else {
            return "com.talderix.yxcarloan".equals(getPackageName());
        }
    }

    public JobManager getJobManager() {
        // Null until the guarded setup in onCreate has run configureJobManager.
        return mJobManager;
    }

    public void initUMengAnalysis() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", getAppChannel(), 1,
                "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(false);

        /**
         * 推送
         */
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Push messages use the same channel string as analytics and crash reporting.
        mPushAgent.setMessageChannel(getAppChannel());
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回device token
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public H5ConfigInfo getH5ConfigInfo() {
        // Created on the first call; later calls return the same object.
        if (null == mH5ConfigInfo) {
            mH5ConfigInfo = new H5ConfigInfo();
        }
        return mH5ConfigInfo;
    }
}
