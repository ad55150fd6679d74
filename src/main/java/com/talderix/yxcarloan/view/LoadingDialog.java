/*
 * A dialog with no title and a transparent window background that shows the dialog_loading layout;
 * touches outside it do not cancel it. showDialog and stopDialog can be called any number of
 * times, because they act only when the visible state would change. showDialog does nothing while
 * the owning Activity is finishing.
 */
package com.talderix.yxcarloan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.talderix.yxcarloan.R;

/**
 * 网络请求时的加载框：转圈和“加载中...”。
 */
public class LoadingDialog extends Dialog {

    private final Context mContext;

    public LoadingDialog(Context context) {
        super(context);
        mContext = context;
        // This must come before setContentView, because the framework rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示；所属页面已在关闭时不显示
     */
    public void showDialog() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    public void stopDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
