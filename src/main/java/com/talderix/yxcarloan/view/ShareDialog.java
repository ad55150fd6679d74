/*
 * A bottom-anchored dialog that offers to share the content of a ShareUtil.ShareConfig to WeChat
 * friends, WeChat Moments, QQ or Sina Weibo through ShareSDK. The constructor inflates the layout
 * chosen by ShareDialogStyle, hides targets based on the config and on which clients are
 * installed, and routes every target's click to onClick. onClick calls the matching share method,
 * which records the target in type, builds share parameters and registers this dialog as the
 * platform's action listener before sharing. ShareSDK then reports through onComplete, onError or
 * onCancel, each of which packs a Message with a result code (1, 2 or 3) in arg1 and the action in
 * arg2 and passes it to j.a. handleMessage reads those codes, stops the SDK and tells the listener
 * set through setOnShareSuccessListener about success or failure.
 */
package com.talderix.yxcarloan.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.utils.ShareUtil;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.mob.tools.b.j;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ShareDialog extends Dialog implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    private static final String TAG = "ShareDialog";

    /**
     * Values stored in type and reported as shareMode to onShareSuccess, so they must stay in step
     * with what listeners expect.
     */
    public static final int SHARE_TYPE_WX_FRIEND = 0;
    public static final int SHARE_TYPE_WX_MOMENT = 1;
    public static final int SHARE_TYPE_QQ = 2;
    public static final int SHARE_TYPE_QZONE = 3;
    public static final int SHARE_TYPE_SINA_WEIBO = 4;

    private LinearLayout mShareToSinaWeibo;
    private LinearLayout mShareToWeixin;
    private LinearLayout mShareToWeixinCircle;
    private LinearLayout mShareToQQFriend;
    private ShareUtil.ShareConfig shareConfig;

    /**
     * Each share method sets this just before calling share, so a later success reports the target
     * of the most recent share.
     */
    private int type = SHARE_TYPE_WX_FRIEND;

    private OnShareSuccessListener mOnShareSuccessListener;
    /**
     * Held weakly so the dialog does not keep the context alive; it is only null-checked and used
     * for toasts, while ShareSDK calls use the application context.
     */
    private WeakReference<Context> mContext;

    /**
     * Turns a Platform action constant into its name; any value not listed, such as a custom code,
     * yields "UNKNOWN".
     */
    public static String actionToString(int action) {
        switch (action) {
            case Platform.ACTION_AUTHORIZING:
                return "ACTION_AUTHORIZING";
            case Platform.ACTION_GETTING_FRIEND_LIST:
                return "ACTION_GETTING_FRIEND_LIST";
            case Platform.ACTION_FOLLOWING_USER:
                return "ACTION_FOLLOWING_USER";
            case Platform.ACTION_SENDING_DIRECT_MESSAGE:
                return "ACTION_SENDING_DIRECT_MESSAGE";
            case Platform.ACTION_TIMELINE:
                return "ACTION_TIMELINE";
            case Platform.ACTION_USER_INFOR:
                return "ACTION_USER_INFOR";
            case Platform.ACTION_SHARE:
                return "ACTION_SHARE";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * The install checks look up the client's package name through Utils.isInstalled; they run at
     * construction and again on click, so a client removed while the dialog is open still gets a
     * toast instead of a share.
     */
    private boolean checkQQClient() {
        boolean isInstalled = Utils.isInstalled("com.tencent.mobileqq");
        return isInstalled;
    }

    private boolean checkWeChatClient() {
        boolean isInstalled = Utils.isInstalled("com.tencent.mm");
        return isInstalled;
    }

    private static boolean checkWeiboClient() {
        boolean isInstalled = Utils.isInstalled("com.sina.weibo");
        return isInstalled;
    }

    private void initListener() {
        mShareToWeixinCircle.setOnClickListener(this);
        mShareToWeixin.setOnClickListener(this);
        mShareToSinaWeibo.setOnClickListener(this);
        mShareToQQFriend.setOnClickListener(this);
    }


    /**
     * The layout from style must contain the ids weixin, weibo, qq and wechat_circle as
     * LinearLayouts, and shareConfig must be non-null because its shareType is read during
     * construction.
     */
    public ShareDialog(Context context, ShareUtil.ShareConfig shareConfig, ShareDialogStyle style) {
        super(context, R.style.TransparentDialog);
        mContext = new WeakReference<Context>(context);
        this.shareConfig = shareConfig;
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView = inflater.inflate(style.getIntValue(), null);
        mShareToWeixin = (LinearLayout) mainView.findViewById(R.id.weixin);
        mShareToSinaWeibo = (LinearLayout) mainView.findViewById(R.id.weibo);
        mShareToQQFriend = (LinearLayout) mainView.findViewById(R.id.qq);
        mShareToWeixinCircle = (LinearLayout) mainView.findViewById(R.id.wechat_circle);
        this.setContentView(mainView);

        Window dlgWindow = getWindow();

        WindowManager.LayoutParams dlgPm = dlgWindow.getAttributes();
        // 设置宽度
        dlgPm.width = context.getResources().getDisplayMetrics().widthPixels;
        dlgWindow.setAttributes(dlgPm);
        dlgWindow.setWindowAnimations(R.style.headDlgStyle);
        dlgWindow.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // share type 103: only the WeChat targets are offered
        if(this.shareConfig.shareType == 103){
            mShareToQQFriend.setVisibility(View.GONE);
            mShareToSinaWeibo.setVisibility(View.GONE);
        }else {
            // In this branch Weibo stays visible whether or not its client is installed; its
            // install check happens only in onClick.
            if(!checkQQClient()){
                mShareToQQFriend.setVisibility(View.GONE);
            }
            if (!checkWeChatClient()) {
                mShareToWeixin.setVisibility(View.GONE);
                mShareToWeixinCircle.setVisibility(View.GONE);
            }
        }
        initListener();

    }


    @Override
    public boolean handleMessage(Message msg) {
        actionToString(msg.arg2);
        stop();
        switch (msg.arg1) {
            case 1: {
                //成功
                if (mOnShareSuccessListener != null) {
                    mOnShareSuccessListener.onShareSuccess(shareConfig.shareType, type);
                }
            }
            break;
            case 2: {
                //错误
                if (mOnShareSuccessListener != null) {
                    mOnShareSuccessListener.onShareError("分享失败" );
                }
            }
            break;
            case 3: {
                //取消
                if (mOnShareSuccessListener != null) {
                }
            }
            break;
        }


        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        j.a(msg, this);
    }


    @Override
    public void onClick(View v) {
       HookUtil.hookOnClick("onClick",v);
        if (v == mShareToWeixinCircle) {
            if(checkWeChatClient()) {
                shareCircleFriend();
            }else {
                ToastUtils.show(YXCarLoanApp.getAppContext(),"亲，未安装该客户端，暂不能分享！");
            }
        } else if (v == mShareToWeixin){
            if(checkWeChatClient()) {
                this.shareWxFriend();
            }else {
                ToastUtils.show(YXCarLoanApp.getAppContext(),"亲，未安装该客户端，暂不能分享！");
            }

        } else if(v==mShareToSinaWeibo) {
            if (checkWeiboClient()) {
                shareSinaWeibo();
            } else {
                ToastUtils.show(YXCarLoanApp.getAppContext(),"亲，未安装该客户端，暂不能分享！");
            }

        } else if (v == mShareToQQFriend){
            shareQQFriend();
        }
        this.dismiss();

    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        j.a(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        j.a(msg, this);
    }

    /**
     * Builds a webpage share using the Moments title and netUrl but no text; picUrl takes
     * precedence over bitmap, so if both are set the URL image is used, and if neither is set no
     * image is attached.
     */
    private void shareCircleFriend() {
        type = SHARE_TYPE_WX_MOMENT;
        if (mContext != null) {
            ShareSDK.initSDK(YXCarLoanApp.getAppContext());
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            // A second install check through the SDK itself; failing it shows a toast and returns
            // before any listener is registered, so no result callback follows.
            if (!platform.isClientValid()) {
                Toast.makeText(mContext.get(), "分享失败，请先安装微信", Toast.LENGTH_LONG).show();
                return;
            }
            if (shareConfig != null) {
                WechatFavorite.ShareParams sp = new WechatFavorite.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(shareConfig.titleWechatMoments);
                if (!TextUtils.isEmpty(shareConfig.picUrl)) {
                    sp.setImageUrl(shareConfig.picUrl);
                } else if (shareConfig.bitmap != null) {
                    sp.setImageData(shareConfig.bitmap);
                }

                sp.setUrl(shareConfig.netUrl);
                platform.setPlatformActionListener(this);
                platform.share(sp);
            }
        }
    }
    /**
     * The title links to netUrl and the text comes from textQQ; the image follows the same rule of
     * picUrl first, then bitmap.
     */
    private void shareQQFriend() {
        type = SHARE_TYPE_QQ;
        if (mContext != null) {
            ShareSDK.initSDK(YXCarLoanApp.getAppContext());
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            if (!platform.isClientValid()) {
                Toast.makeText(mContext.get(), "分享失败，请先安装QQ", Toast.LENGTH_LONG).show();
                return;
            }

            QQ.ShareParams sp = new QQ.ShareParams();
            sp.setTitle(shareConfig.titleQQ);
            sp.setTitleUrl(shareConfig.netUrl); //网友点击名称后要跳转到的网址
            sp.setText(shareConfig.textQQ);
            if (!TextUtils.isEmpty(shareConfig.picUrl)) {
                sp.setImageUrl(shareConfig.picUrl);
            } else if (shareConfig.bitmap != null) {
                sp.setImageData(shareConfig.bitmap);
            }
            platform.setPlatformActionListener(this);
            platform.share(sp);

        }
    }
    /**
     * The share carries only textWebo and an optional image; whether a client is installed has
     * already been decided by onClick's checkWeiboClient.
     */
    private void shareSinaWeibo() {
        type = SHARE_TYPE_SINA_WEIBO;
        if (mContext != null) {
            ShareSDK.initSDK(YXCarLoanApp.getAppContext());

            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setText(shareConfig.textWebo);
            if (!TextUtils.isEmpty(shareConfig.picUrl)) {
                sp.setImageUrl(shareConfig.picUrl);
            } else if (shareConfig.bitmap != null) {
                sp.setImageData(shareConfig.bitmap);
            }

            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(this);
            weibo.share(sp);

        }
    }
    /**
     * The platform is null-checked before use; the share carries title, text, image and netUrl as
     * a webpage share.
     */
    private void shareWxFriend() {
        type = SHARE_TYPE_WX_FRIEND;
        if (mContext != null) {
                ShareSDK.initSDK(YXCarLoanApp.getAppContext());
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (null != platform) {
                    if (!platform.isClientValid()) {
                        Toast.makeText(mContext.get(), "分享失败，请先安装微信", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(shareConfig.titleWechat);
                    sp.setText(shareConfig.textWechat);
                    if (!TextUtils.isEmpty(shareConfig.picUrl)) {
                        sp.setImageUrl(shareConfig.picUrl);
                    } else if (shareConfig.bitmap != null) {
                        sp.setImageData(shareConfig.bitmap);
                    }
                    sp.setUrl(shareConfig.netUrl);
                    platform.setPlatformActionListener(this); // 设置分享事件回调

                    platform.share(sp);

                }
            }
    }



    /**
     * 清除Shared导入的各个模块的数据或状态
     *
     */
    public void stop() {
        ShareSDK.logDemoEvent(2, null);
        ShareSDK.stopSDK(getContext());
    }

    /**
     * Optional; every result path checks for null, so without a listener the results are simply
     * dropped.
     */
    public void setOnShareSuccessListener(OnShareSuccessListener shareSuccessListener) {
        mOnShareSuccessListener = shareSuccessListener;
    }

    /**
     * shareType echoes the config's shareType, shareMode is one of the SHARE_TYPE constants, and
     * onShareError always receives the same fixed message.
     */
    public interface OnShareSuccessListener {
        void onShareSuccess(int shareType, int shareMode);

        void onShareError(String error);
    }
    /**
     * Each constant carries the layout resource the constructor inflates; any new layout needs the
     * same four target ids.
     */
    public enum ShareDialogStyle {
        COMMON(R.layout.dialog_shareto);

        private int mLayoutId;

        ShareDialogStyle(int layoutId) {
            this.mLayoutId = layoutId;
        }

        int getIntValue() {
            return mLayoutId;
        }
    }
}
