/*
 * Turns taps on four platform buttons into a third-party login. WeChat, QQ and Weibo go through
 * ShareSDK authorize, whose onComplete reads the platform's user id and posts login to the main
 * thread. JD asks the host to open JdWebActivity, and the id comes back through JdGetLogin. login
 * stores the platform and id, and the presenter then answers with openMainActivity or
 * openAddPhoneNumActivity; the second passes the stored pair to the host. The host context must
 * implement LoginThirdPartyJD, or the JD button and the bind step do nothing.
 */
package com.talderix.yxcarloan.module.user.user_login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.deps.DaggerLoginThirdPartDeps;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.c;

/**
 * 第三方登录: the WeChat, QQ, Weibo and JD buttons of the login screens. A platform's sign-in gives
 * its open id, which logs in; an open id with no phone yet sends the host to bind one. JD signs in
 * through the host's JdWebActivity, which hands the id back to JdGetLogin.
 */
public class LoginThirdPartyView extends LinearLayout implements ThirdPartyContract.View, View.OnClickListener, PlatformActionListener {

    /**
     * What the hosting login screen does for this view.
     */
    public interface LoginThirdPartyJD {

        /**
         * This is only called on a JD tap, and only when the context implements this interface.
         */
        void openJdWebActivity();

        /**
         * The open id of thirdType has no phone yet: the host opens the bind-phone screen.
         */
        void openAddPhoneNumActivity(int thirdType, String openId);
    }

    /**
     * The presenter is injected and attached in the constructor, so it is ready before any tap.
     */
    @Inject
    ThirdPartyPresenter thirdPartyPresenter;

    /**
     * The platform and open id of the login running now.
     */
    private int thirdType;
    private String openId;

    public LoginThirdPartyView(Context context) {
        this(context, null);
    }

    public LoginThirdPartyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the layout's children go straight into this LinearLayout,
        // so the findViewById calls below find the buttons.
        LayoutInflater.from(context).inflate(R.layout.layout_login_third_party, this, true);
        findViewById(R.id.iv_login_wechat).setOnClickListener(this);
        findViewById(R.id.iv_login_qq).setOnClickListener(this);
        findViewById(R.id.iv_login_weibo).setOnClickListener(this);
        findViewById(R.id.iv_login_jd).setOnClickListener(this);
        DaggerLoginThirdPartDeps.create().inject(this);
        thirdPartyPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        HookUtil.hookOnClick("onClick", v);
        int id = v.getId();
        if (id == R.id.iv_login_jd) {
            // If the context is not a LoginThirdPartyJD, the JD tap is ignored.
            if (getContext() instanceof LoginThirdPartyJD) {
                ((LoginThirdPartyJD) getContext()).openJdWebActivity();
            }
        } else if (id == R.id.iv_login_wechat) {
            authorize(Wechat.NAME);
        } else if (id == R.id.iv_login_qq) {
            authorize(QQ.NAME);
        } else if (id == R.id.iv_login_weibo) {
            authorize(SinaWeibo.NAME);
        }
    }

    /**
     * Sets the SDK up again on every tap and registers this view as the listener, so the result
     * reaches onComplete, onError or onCancel. It then starts the platform's sign-in.
     */
    private void authorize(String platformName) {
        ShareSDK.initSDK(getContext());
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(this);
        platform.authorize();
    }

    /**
     * The JD account from JdWebActivity; a missing one logs nobody in.
     */
    public void JdGetLogin(String uid) {
        if (uid != null && uid.length() > 0) {
            login(ThirdPartyPresenter.platformJDType, uid);
        }
    }

    private void login(int type, String id) {
        // Both values are stored before the request because openAddPhoneNumActivity reads them
        // when the presenter answers. A newer login overwrites them, so the bind step always uses
        // the latest pair.
        thirdType = type;
        openId = id;
        thirdPartyPresenter.login(type, id);
    }

    /**
     * Stops the login running now; the host calls it when it closes.
     */
    public void clear() {
        thirdPartyPresenter.cancel();
    }

    /**
     * The platform signed in; it may answer on another thread, so the login starts on the main
     * one.
     */
    @Override
    public void onComplete(final Platform platform, int action, HashMap<String, Object> res) {
        // The id is read here, on the callback's thread, and captured as a final for the posted
        // Runnable.
        final String id = platform.getDb().getUserId();
        // Any name other than WeChat or QQ maps to the Weibo type. For example, a SinaWeibo
        // sign-in fails both tests and gets platformWeiboType.
        final int type = Wechat.NAME.equals(platform.getName()) ? ThirdPartyPresenter.platformWeiXinType
                : QQ.NAME.equals(platform.getName()) ? ThirdPartyPresenter.PlatformQQType
                : ThirdPartyPresenter.platformWeiboType;
        // View.post runs the login on the view's main thread.
        post(new Runnable() {
            @Override
            public void run() {
                login(type, id);
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void openMainActivity() {
        // The login screens close on this event, as after a code or password login.
        c.a().b("event_main_activity_login_tag", new BaseResponseEvent());
    }

    @Override
    public void openAddPhoneNumActivity() {
        // If the host is not a LoginThirdPartyJD, an open id without a phone leads to no screen.
        if (getContext() instanceof LoginThirdPartyJD) {
            ((LoginThirdPartyJD) getContext()).openAddPhoneNumActivity(thirdType, openId);
        }
    }
}
