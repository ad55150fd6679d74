/*
 * Drives the settings screen. It injects three presenters, attaches itself as their view, and then
 * shows or hides the logout button and password row depending on whether the presenter's user has
 * an id. Taps lead to logout, a password change or a login prompt, an app version check, the about
 * page and a customer service call. The CALL_PHONE grant is stored in permissionsBool and read
 * when the customer service row is tapped. A successful logout clears the user, posts a quit event
 * and returns RESULT_OK.
 */
package com.talderix.yxcarloan.module.user.user_setup.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.LogOutContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.LogOutPresenter;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setup.contract.AppVersionContract;
import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.deps.DaggerSetupDeps;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.module.user.user_setup.presenter.SetupPresenter;
import com.talderix.yxcarloan.ui.account.ValidateCodeActivity;
import com.talderix.yxcarloan.ui.setting.AboutUsActivity;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.TitleView;

import org.greenrobot.eventbus.c;

public class SetupActivity extends BaseAppCompatActivity implements LogOutContract.View, AppVersionContract.View,SetupContract.View {
    /**
     * This request code is passed to AndPermission2 and matched in onRequestPermissionsResult. The
     * two uses must stay equal, or a grant from the system dialog is never recorded.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.ok)
    Button button;
    @Inject
    AppVersionPresenter appPresenter;
    @Inject
    SetupPresenter presenter;
    @Inject
    LogOutPresenter logOutPresenter;
    @Bind(R.id.password_layout)
    RelativeLayout mPasswordLayout;
    /**
     * openActivity uses this request code with startActivityForResult, so the caller receives
     * close's RESULT_OK under this code.
     */
    public static final int START_SETUP_ACTIVITY = 101;
    private ProgressDialog progressDialog;
    /**
     * Becomes true once CALL_PHONE is reported granted. It starts false, and nothing in this class
     * sets it back to false.
     */
    private boolean permissionsBool = false;

    @Override
    protected void onCreateBundle(Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup;
    }


    @Override
    protected void initData() {
        // Injection must come first, because the three presenters stay null until this line and
        // each attachView call below dereferences one of them.
        DaggerSetupDeps.builder().build().inject(this);
        appPresenter.attachView(this);
        presenter.attachView(this);
        logOutPresenter.attachView(this);

        // User info is requested only when UserModel has a user id and presenter.isExist() returns
        // false.
        if (UserModel.getInstance().isExistUserId() && !presenter.isExist()) {
            presenter.getInfo();
        }
        // Visibility follows presenter.getUser() rather than UserModel, so a user without an id
        // sees neither the logout button nor the password row. onActivityResult repeats the same
        // rule.
        if (!presenter.getUser().isExistUserId()) {
            button.setVisibility(View.GONE);
            mPasswordLayout.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            mPasswordLayout.setVisibility(View.VISIBLE);
        }
        //动态授权功能判断拨打电话权限
        permissions();
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.setup));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        // Unlike AboutActivity, this label is a literal V followed by the version name.
        version.setText("V" + Utils.getAppVersionName(this));
        // getProgressDialog replaces this dialog with a newly built one on each call.
        progressDialog = new ProgressDialog(this);
    }

    @OnClick(R.id.ok)
    void OnOkLayoutCick() {
        // Logout success comes back through logOutSuc, which closes the screen.
        if (logOutPresenter != null) {
            logOutPresenter.logOut();
        }
    }

    @OnClick(R.id.version_layout)
    void OnVersionLayoutCick() {
        // Sends the installed version name, read through the application context, to the
        // presenter. updateDialog and showDialog, this class's AppVersionContract callbacks, have
        // empty bodies.
        appPresenter.getAppVersion(Utils.getAppVersionName(YXCarLoanApp.getAppContext()));
    }

    @OnClick(R.id.about_layout)
    void OnAboutLayoutCick() {
        AboutUsActivity.openActivity(getContext());
    }

    @Override
    public void logOutSuc() {
        close();
    }

    @Override
    public void updateDialog(AppVersionBean bean) {

    }

    @Override
    public void showDialog(boolean b) {

    }

    @OnClick(R.id.password_layout)
    void OnPasswordLayoutCick() {
        // A user with an id goes to the code validation screen with request code 103. Without an
        // id, a dialog appears whose positive button opens the login screen instead.
        if (presenter.getUser().isExistUserId()) {
            ValidateCodeActivity.openActivity(this, 103, 0, null);
        } else {
            AlertDialog.Builder build = new AlertDialog.Builder(this);
            build.setMessage(getString(R.string.hint_password));
            build.setTitle(getString(R.string.hint_title));
            build.setPositiveButton(getString(R.string.hint_password_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LoginActivity.openActivity(SetupActivity.this);
                }
            });
            build.setNegativeButton(getString(R.string.hint_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The dialog is skipped while the activity is finishing, because showing a dialog on a
            // finishing activity can throw WindowManager.BadTokenException.
            if (!isFinishing()) {
                build.create().show();
            }
        }
    }

    /**
     * The user is cleared and the event_main_activity_quit_tag event is posted before RESULT_OK is
     * set and the screen finishes. As a result, whoever reacts to either one finds the user
     * already cleared.
     */
    private void close() {
        presenter.clearUser();
        c.a().b("event_main_activity_quit_tag", new BaseResponseEvent());
        setResult(Activity.RESULT_OK);
        finish();
    }

    //处理首部栏返回按钮的点击事件
    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 10001, the button and row visibility are refreshed by the same rule as in
        // initData. For request 106, user info is fetched again. Any other code, including the 103
        // sent by the password row, is ignored here.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!presenter.getUser().isExistUserId()) {
                button.setVisibility(View.GONE);
                mPasswordLayout.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                mPasswordLayout.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 106 && resultCode == RESULT_OK) {
            presenter.getInfo();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateUserInfo(User user) {

    }

    /**
     * Each call builds and shows a fresh horizontal progress dialog that cannot be cancelled and
     * replaces the field with it. The dialog is returned so the caller can update its progress and
     * dismiss it.
     */
    @Override
    public ProgressDialog getProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(R.string.update_title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.update_message));
        progressDialog.show();
        return progressDialog;
    }

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, SetupActivity.class);
        activity.startActivityForResult(intent, START_SETUP_ACTIVITY);
    }

    //动态授权功能判断拨打电话权限
    private void permissions() {
        // The callback only sets permissionsBool when the helper reports the permission as held;
        // the rationale hook does nothing and isHaveCallBack returns false. CALL_PHONE is the one
        // permission checked, but CALL_PHONE, WRITE_EXTERNAL_STORAGE and MOUNT_UNMOUNT_FILESYSTEMS
        // are all requested under code 18.
        AndPermission2.with(this).requestCode(REQUEST_CODE_ASK_PERMISSIONS).callback(new PermissionCallBack() {
            @Override
            public void hasPermission() {
                permissionsBool = true;
            }

            @Override
            public boolean isHaveCallBack() {
                return false;
            }

            @Override
            public void shouldShowRequestPermissionRationale() {

            }
        }).checkPermission(Manifest.permission.CALL_PHONE).requestPermission(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only grantResults[0] is tested. An empty array, which Android delivers when the
                // request is interrupted, leaves the flag as it was.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsBool = true;
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.customer_service_layout)
    void OnCustomerServiceLayoutCick() {
        // Unlike AboutActivity, this reads the cached flag set by permissions or
        // onRequestPermissionsResult instead of checking the permission on each tap.
        if (!permissionsBool) {
            showTip();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("4000000000");
            builder.setTitle("致电咨询");
            builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE. The
                    // flag checked above is the only gate in front of this call.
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
            if (!isFinishing()) {
                builder.create().show();
            }
        }
    }

    /**
     * Shows the same tip as AboutActivity's showTip, but only when the activity is not finishing.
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
        if (!isFinishing()) {
            build.create().show();
        }
    }

    private void noPermissions() {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage(getString(R.string.hint_file_err));
        build.setTitle(getString(R.string.hint_location_title));
        build.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        build.create().show();
    }
}
