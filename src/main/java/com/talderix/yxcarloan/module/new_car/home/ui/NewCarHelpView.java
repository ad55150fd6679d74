/*
 * Shows a dialog built from layout_new_car_help that dismisses itself when either the close view
 * or the top view is tapped. The layout is set in onCreate before ButterKnife.bind because binding
 * looks for the two click targets inside that content. The generated binder then routes both taps
 * to close.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;

public class NewCarHelpView extends Dialog {
    private Context mContext;

    public NewCarHelpView(Context context) {
        super(context);
        this.mContext = context;
    }

    public NewCarHelpView(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected NewCarHelpView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_car_help);
        ButterKnife.bind(this);
    }

    private void close() {
        dismiss();
    }

    @OnClick(R.id.close)
    void OnCloseCick() {
        close();
    }

    /**
     * Tapping the top area closes the dialog the same way the close button does.
     */
    @OnClick(R.id.top)
    void OnTopLayoutCick() {
        close();
    }

}
