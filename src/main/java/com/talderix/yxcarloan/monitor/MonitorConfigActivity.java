/*
 * Settings screen for the HTTP monitor. A switch shows or removes the floating monitor window held
 * by FloatDraggerManager, and three buttons open a host dialog, open MonitorMainActivity or delete
 * all stored HTTP records. On API 23 and above the floating window is added at once only if
 * overlay permission is already held. Otherwise the system overlay-permission screen is started,
 * and onActivityResult adds the window or shows a toast when the user comes back.
 */
package com.talderix.yxcarloan.monitor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.sqllite.dbManager.HttpInformationDBUtils;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.manager.FloatDraggerManager;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.ui.HostView;
import com.talderix.yxcarloan.utils.ToastUtils;

public class MonitorConfigActivity extends BaseAppCompatActivity {
    @Bind(R.id.switch_on_off)
    SwitchCompat mSwitchOnOff;


    /**
     * Request code that matches the overlay-permission screen started by permissions4Overlay to
     * its result in onActivityResult.
     */
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 19;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_config;
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // The switch is checked before the listener is attached, so this initial state does not
        // open the floating window by itself.
        mSwitchOnOff.setChecked(true);
        mSwitchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    openMonitorFloatView(MonitorConfigActivity.this);
                } else {
                    closeMonitorFloatView();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // setChecked notifies the listener only when the state changes, so this call fires
        // openMonitorFloatView only if the switch is unchecked when it runs.
        mSwitchOnOff.setChecked(true);
    }

    @Override
    @TargetApi(23)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            // resultCode is ignored, and the outcome is read from Settings.canDrawOverlays
            // instead.
            if (!Settings.canDrawOverlays(this)) {
                ToastUtils.show(this, "Floating window permission denied");
            } else {
                FloatDraggerManager.getInstance().addView(this);
            }
        }
    }

    public static void openMonitorFloatView(Activity activity) {

        // Below API 23 the overlay is added directly, with no runtime permission check.
        if (Build.VERSION.SDK_INT >= 23) {
            permissions4Overlay(activity);
        } else {
            FloatDraggerManager.getInstance().addView(activity);
        }
    }

    @TargetApi(23)
    private static void permissions4Overlay(Activity activity) {

        if (!Settings.canDrawOverlays(activity)) {
            // The package: URI opens the overlay settings for this app. The result is delivered to
            // onActivityResult of the activity passed in, tagged with
            // REQUEST_CODE_OVERLAY_PERMISSION.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
        } else {
            FloatDraggerManager.getInstance().addView(activity);
        }
    }

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MonitorConfigActivity.class));
    }

    public void closeMonitorFloatView() {
        FloatDraggerManager.getInstance().removeView();
    }


    @OnClick({R.id.host, R.id.bt_into_net_cache, R.id.bt_clear})
    void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.host:
                openMsg();
                break;
            case R.id.bt_into_net_cache:
                MonitorMainActivity.openActivity(this);
                break;
            case R.id.bt_clear:
                clearCache();
                break;
        }
    }

    public void clearCache() {
        // removeAll deletes every stored record in one call, and the toast confirms this without
        // checking any result.
        HttpInformationDBUtils.getInstance(this).removeAll();
        ToastUtils.show(this, "清空成功");
    }

    public void openMsg() {

        final HostView alertDialog;
        alertDialog = new HostView(this, R.style.TransparentDialog);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.headDlgStyle);
        // The dialog is shown only while the activity is not finishing, because showing a window
        // for a finishing activity can fail. After show, setLayout(-1, -1) stretches it to
        // MATCH_PARENT in both directions.
        if (!isFinishing()) {
            alertDialog.show();
            alertDialog.getWindow().setLayout(-1, -1);
        }

    }

}
