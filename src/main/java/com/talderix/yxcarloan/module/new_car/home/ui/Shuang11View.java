/*
 * Dialog that shows a poster image and, when the poster is tapped inside MainActivity, opens a web
 * page built from a stored URL plus device, city and user parameters. Callers store the URL with
 * update and the image with showPoster. Views are bound only in onCreate, so showPoster needs the
 * dialog to be created first. A tap also registers a goHome bridge handler that, when called,
 * builds a BaseResponseEvent for the new-car tab tag and starts MainActivity.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.DeviceUtil;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.webview.BridgeHandler;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.talderix.yxcarloan.view.webview.CallBackFunction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yiche.ycanalytics.a_2;

import org.greenrobot.eventbus.c;

/**
 * 双十一弹窗
 */

public class Shuang11View extends Dialog {

    /**
     * Kept for the MainActivity check on a tap and for starting MainActivity from the bridge
     * handler.
     */
    private Context mContext;
    @Bind(R.id.close)
    ImageView mClose;
    @Bind(R.id.poster_img)
    SimpleDraweeView mPosterImg;

    /**
     * Null until update is called; a tap with an empty or null URL does nothing.
     */
    private String psoterUrl;

    public Shuang11View(Context context) {
        super(context);
        mContext = context;
    }

    public Shuang11View(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected Shuang11View(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * 关闭弹窗
     */
    private void close() {
        dismiss();
    }

    /**
     * 注册 goHome 桥接：通知切换到新车 tab 并打开首页
     */
    public void addQuestionBridgeHanlder() {

        // Registered again under the same name, goHome, on each qualifying tap.
        BridgeHanlderManger.getInstance().addBridgeHandler("goHome", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if (mContext != null) {

                    BaseResponseEvent b = new BaseResponseEvent();
                    c.a().b("event_tab_to_new_car_tag", b);

                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shuang11_layout);
        // Must follow setContentView, because binding looks up the ids in the dialog's content.
        ButterKnife.bind(this);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                close();
            }
        });
    }

    @OnClick(R.id.poster_img)
    void posterImgClick() {

        // Outside MainActivity, a tap neither opens a page nor closes the dialog.
        if ((null != mContext) && (mContext instanceof MainActivity)) {

            MainActivity activity = (MainActivity) mContext;
            int cityId = CityListModel.getInstance().getMyCityId();
            String deviceId = DeviceUtil.getDeviceId();
            String userName = UserModel.getInstance().getUser().getNickName();
            String phoneNo = UserModel.getInstance().getUser().getTelphone();

            if (!StrUtil.isEmpty(psoterUrl)) {

                //跳链参数
                if (psoterUrl.contains("?")) {

                    // A URL that already has a query gets its parameters joined with &; otherwise
                    // the first parameter starts with ?. For example, page becomes
                    // page?DeviceID=...&Termainal=Android&cityId=...&NickName=...&Telephone=....
                    // The stored field itself is extended.
                    psoterUrl += "&DeviceID=" + deviceId;
                    psoterUrl += "&Termainal=" + "Android";
                    psoterUrl += "&cityId=" + cityId;
                    psoterUrl += "&NickName=" + userName;
                    psoterUrl += "&Telephone=" + phoneNo;
                } else {

                    psoterUrl += "?DeviceID=" + deviceId;
                    psoterUrl += "&Termainal=" + "Android";
                    psoterUrl += "&cityId=" + cityId;
                    psoterUrl += "&NickName=" + userName;
                    psoterUrl += "&Telephone=" + phoneNo;
                }

                addQuestionBridgeHanlder();
                // Opens the finished URL with an empty title, and the dialog closes later in this
                // same tap.
                activity.openWebIsCanBanck("", psoterUrl, true);
                a_2.a("Home_click_invest_event");
                close();
            }
        }
    }

    public void showPoster(String posterImgUrl) {
        if (!StrUtil.isEmpty(posterImgUrl)) {
            // An empty or null URL leaves the current image in place, and mPosterImg must already
            // be bound by onCreate.
            mPosterImg.setImageURI(Uri.parse(posterImgUrl));
        }
    }

    public void update(String psoterUrl) {
        // Only stores the URL; the parameters are added when the poster is tapped.
        this.psoterUrl = psoterUrl;
    }

}
