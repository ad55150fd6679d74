/*
 * Shows the About screen. initView sets up the title bar with a back action and fills the version
 * text, and a tap on the phone row offers to dial a fixed number. The base class asks for the
 * layout through getLayoutId and calls the init hooks, and the @Bind fields are filled by the
 * generated view binder. Calling is gated on the CALL_PHONE permission, which is checked again on
 * every tap.
 */
package com.talderix.yxcarloan.module.user.user_setup.ui;

import android.Manifest;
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
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.TitleView;

public class AboutActivity extends BaseAppCompatActivity {
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.title_view)
    TitleView mTitleView;

    /**
     * Starts the screen with a plain intent that carries no extras and asks for no result.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shown instead of the call dialog when CALL_PHONE is not held. Its only button just dismisses
     * it, so nothing is dialed.
     */
    private void showTip() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage(getString(R.string.hint_tel_err));
        build.setTitle(getString(R.string.hint_title));
        build.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }

    @OnClick(R.id.phone)
    void OnPhone() {
        // The permission is checked on each tap rather than cached, so the decision always
        // reflects the state at the moment of the tap.
        if (AndPermission2.lacksPermission(this, Manifest.permission.CALL_PHONE)) {
            showTip();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("4000000000");
            builder.setTitle("致电咨询");
            builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL places the call directly without the dialer's confirmation step,
                    // and it needs CALL_PHONE. That is why the permission check above must pass
                    // before this dialog is ever built.
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                    startActivity(it);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(YXCarLoanApp.getAppContext().getString(R.string.about_topbar_title));
        mTitleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }
        });
        mTitleView.setLeftImgBackground(R.mipmap.back);
        // The label is the about_title string resource with the version name appended directly; no
        // separator is added here.
        version.setText(getString(R.string.about_title) + Utils.getAppVersionName(this));
    }
}
