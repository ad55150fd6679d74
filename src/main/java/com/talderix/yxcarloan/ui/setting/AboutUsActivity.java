/*
 * Shows the app's about screen. The base activity supplies the hooks: it gets the layout id from
 * getLayoutId and calls initView, where the version label is filled from the installed version
 * name. One click handler, wired by the generated binder, switches on the view id. It either
 * closes the screen, asks before opening the dialer with the support number, or opens
 * Server.fuwu_tiaokuan or Server.yinsi_zhengce in WebViewActivity.
 */
package com.talderix.yxcarloan.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.webview.WebViewActivity;

public class AboutUsActivity extends BaseAppCompatActivity {

    /**
     * Needs no extras; the screen reads nothing from its intent.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_version)
    TextView tvVersion;

    private static final String CUSTOMER_NOTICE = "http://m.carsite.example/about/notice.html?hidetype=7";

    /**
     * The base activity inflates this layout, and the binder looks up its ids.
     */
    @Override protected int getLayoutId() { return R.layout.activity_about_us; }

    /**
     * tvVersion must already be bound here. For example, a version name of 1.4.2 is shown as "V
     * 1.4.2".
     */
    @Override protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        tvVersion.setText("V " + Utils.getAppVersionName(this));
    }

    @Override protected void onCreateBundle(Bundle bundle) { }

    @Override protected void initData() { }

    @OnClick({R.id.ib_back, R.id.ll_phone, R.id.tv_notice_1, R.id.tv_notice_2})
    public void onViewClicked(View view) {
        // Only these four ids are bound to this handler, and any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ll_phone:
                final AlertDialog.Builder builder = new AlertDialog.Builder(AboutUsActivity.this);
                // The same string resource is used for the message and for the dialed number, so
                // the number shown always matches the number dialed.
                builder.setMessage(getString(R.string.about_phone_value));
                builder.setTitle("致电咨询");
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // the user still has to place the call and no call permission is
                                // needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.about_phone_value)));
                                startActivity(intent);
                            }
                        });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.tv_notice_1:
                // The third argument, true, is passed to WebViewActivity unchanged for both pages.
                WebViewActivity.openWebView(this, Server.fuwu_tiaokuan,true);
                break;
            case R.id.tv_notice_2:
                WebViewActivity.openWebView(this, Server.yinsi_zhengce,true);
                break;
        }
    }

    /**
     * Builds a one-button alert from the hint strings, and its button only closes the dialog.
     */
    private void showTip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_tel_err));
        builder.setTitle(getString(R.string.hint_title));
        builder.setPositiveButton(getString(R.string.hint_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
