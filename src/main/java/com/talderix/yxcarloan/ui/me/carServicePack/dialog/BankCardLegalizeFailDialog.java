/*
 * Builds a two-button dialog from dialog_bank_card_lega_lize and sizes it to 80% of the screen
 * width. The constructor works out the width and stores the tip text and type. onCreate later
 * reads them to fill the tip and pick a layout: type "0" relabels the xg button to 继续退出, shrinks
 * the tip, adds a top margin and hides the title, while other types keep the title visible. Both
 * buttons forward to the OnChildClickListener from setOnChildClickListener, so it must be set
 * before either button is tapped.
 */
package com.talderix.yxcarloan.ui.me.carServicePack.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class BankCardLegalizeFailDialog extends Dialog {

    /**
     * Computed once per instance as 80% of the display width; for example, 1080 px becomes 864
     * after the cast truncates.
     */
    private final int width;
    public static String mTips;
    public static String mType;
    private Button mXgButton;
    private TextView tips;
    private TextView title;

    OnChildClickListener onChildClickListener;

    public BankCardLegalizeFailDialog(@NonNull Context context, String tips) {
        super(context, R.style.TransparentDialog);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        this.width = (int) (metrics.widthPixels * 0.8);
        this.mTips = tips;
        // The two-argument form always uses type "1", which takes the branch that keeps the title
        // visible.
        mType = "1";
    }

    public BankCardLegalizeFailDialog(@NonNull Context context, String tips, String type) {
        super(context, R.style.TransparentDialog);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        this.width = (int) (metrics.widthPixels * 0.8);
        this.mTips = tips;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_card_lega_lize);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);

        tips = findViewById(R.id.dialog_bank_card_lega_tips);
        mXgButton = findViewById(R.id.dialog_bank_card_lega_xg);
        title = findViewById(R.id.dialog_bank_card_lega_title);
        tips.setText(mTips);

        if ("0".equals(mType)) {
            mXgButton.setText("继续退出");
            tips.setTextSize(15f);
            // dp2px turns 20 dp into pixels for the current density, so a density of 3.0 gives a
            // top margin of 60 px.
            setMargins(tips, 0, dp2px(getContext(), 20), 0, 0);
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }

        // The qx button calls onClickCall and the xg button calls onCancelClickCall. Neither
        // button dismisses the dialog itself, so the listener decides whether to close it.
        findViewById(R.id.dialog_bank_card_lega_qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                onChildClickListener.onClickCall();
            }
        });

        findViewById(R.id.dialog_bank_card_lega_xg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                onChildClickListener.onCancelClickCall();
            }
        });
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * applyDimension multiplies by the display density and the int cast drops the fraction, so 15
     * dp at density 2.75 gives 41.25, which becomes 41.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Changes only views whose layout params are MarginLayoutParams; for any other view the call
     * does nothing. requestLayout makes the new margins apply on the next layout pass.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * 点击事件的回调接口
     */
    public static abstract class OnChildClickListener {

        public abstract void onClickCall();

        public abstract void onCancelClickCall();
    }

}
