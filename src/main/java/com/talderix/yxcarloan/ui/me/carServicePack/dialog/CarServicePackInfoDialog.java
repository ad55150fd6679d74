/*
 * Shows a single-message dialog, 80% of the screen width, whose text depends on a result code
 * passed to the constructor. onCreate matches the code against five known values, each with its
 * own message, and any unknown code falls back to a generic failure message. Codes 3019 and 3018
 * also make the close icon visible, while the other codes relabel the yes button to 知道啦. Tapping
 * yes calls the optional OnChildClickListener and then dismisses; the close icon only dismisses.
 */
package com.talderix.yxcarloan.ui.me.carServicePack.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class CarServicePackInfoDialog extends Dialog {

    private final int width;
    private ImageView close;
    private TextView tips;
    private Button yes;

    public static String mTips;

    OnChildClickListener onChildClickListener;

    public CarServicePackInfoDialog(@NonNull Context context, String tips) {
        super(context, R.style.TransparentDialog);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        this.width = (int) (metrics.widthPixels * 0.8);
        this.mTips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_car_service_info_tip);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);

        tips = findViewById(R.id.dialog_csit_tips);
        yes = findViewById(R.id.dialog_csit_yes);
        close = findViewById(R.id.dialog_csit_close);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                dismiss();
            }
        });

        // A switch on a String compares with equals after a hash lookup, so a null code throws
        // NullPointerException before any case is checked. Callers must therefore pass a non-null
        // code.
        switch (mTips) {

            // 3019 and 3018 show the close icon, giving the user a way out that skips the yes
            // callback.
            case "3019":
                tips.setText("您的信息尚未完善，请先上传资料，信息完善后再提交审核哦~");
                close.setVisibility(View.VISIBLE);
                break;
            // 0000 says the order was submitted for review. Like 3023 and 1123, it leaves the
            // close icon as the layout defines it.
            case "0000":
                tips.setText("您申请的车服务包订单已提交审核，请耐心等待审核结果哦~");
                yes.setText("知道啦");
                break;
            case "3018":
                tips.setText("您的身份证信息已过期，请重新上传资料");
                close.setVisibility(View.VISIBLE);
                break;
            case "3023":
                tips.setText("提交审核失败，您的专鑫融订单已失效，请联系您的金融顾问解决");
                yes.setText("知道啦");
                break;
            case "1123":
                tips.setText("您绑定银行卡的开户行不在支持的开户行列表中，请更换为可支持的银行");
                yes.setText("知道啦");
                break;
            default:
                tips.setText("提交失败，请稍后再试");
                yes.setText("知道啦");
                break;
        }

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // The listener is optional, and without one the button only closes the dialog.
                if (onChildClickListener != null) {
                    onChildClickListener.onClickCall();
                }
                dismiss();
            }
        });
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * 点击事件的回调接口
     */
    public static abstract class OnChildClickListener {

        public abstract void onClickCall();
    }

}
