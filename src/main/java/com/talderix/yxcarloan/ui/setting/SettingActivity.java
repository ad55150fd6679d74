/*
 * Builds and drives the settings screen. initData injects and attaches the three presenters, then
 * initView fills llContainer with rows from setView2Container, adding the password,
 * account-cancellation and logout entries only when a user id exists. Each row is tagged with its
 * title string, and onClick matches that tag against the same string resources to pick an action:
 * opening a screen, a dial dialog, the app market or a version check. Presenters call back through
 * the view interfaces: updateDialog shows the version result, getProgressDialog supplies a visible
 * progress dialog, and logOutSuc ends the screen with RESULT_OK.
 */
package com.talderix.yxcarloan.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_login.contract.LogOutContract;
import com.talderix.yxcarloan.module.user.user_login.presenter.LogOutPresenter;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_setup.contract.AppVersionContract;
import com.talderix.yxcarloan.module.user.user_setup.contract.SetupContract;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.module.user.user_setup.deps.DaggerSettingDeps;
import com.talderix.yxcarloan.module.user.user_setup.presenter.AppVersionPresenter;
import com.talderix.yxcarloan.module.user.user_setup.presenter.SetupPresenter;
import com.talderix.yxcarloan.ui.account.ValidateCodeActivity;
import com.talderix.yxcarloan.ui.account.WithdrawAccountActivity;
import com.talderix.yxcarloan.utils.AppUtil;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;

import org.greenrobot.eventbus.c;

/**
 * 设置页
 */
public class SettingActivity extends BaseAppCompatActivity implements View.OnClickListener, LogOutContract.View,
        AppVersionContract.View, SetupContract.View
{
    /**
     * Request code that openActivity passes to startActivityForResult; the caller can match it
     * against the RESULT_OK set in close after a logout.
     */
    public static final int START_SETUP_ACTIVITY = 101;
    @Inject
    SetupPresenter presenter;
    @Inject
    AppVersionPresenter appPresenter;
    @Inject
    LogOutPresenter logOutPresenter;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Built on the first non-latest version result and then reused, so later calls only re-show it
     * and keep the first result's text and download URL.
     */
    private Dialog updateDialog;
    private ProgressDialog progressDialog;

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState)
    {
    }

    @Override
    protected void initData()
    {
        // Injection has to run first, since the attachView calls and the isExist check below would
        // otherwise hit null presenter fields.
        DaggerSettingDeps.builder().build().inject(this);
        appPresenter.attachView(this);
        presenter.attachView(this);
        logOutPresenter.attachView(this);
        // Profile info is fetched only for a logged-in user and only when presenter.isExist()
        // reports false.
        if (UserModel.getInstance().isExistUserId() && !presenter.isExist())
        {
            //如果有用户，初始化个人信息
            presenter.getInfo();
        }
    }

    @Override
    protected void initView()
    {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        if (UserModel.getInstance().isExistUserId())
        {
            // Arguments after the title are the value text, whether the arrow shows, and whether
            // the divider line under the row shows.
            setView2Container(getString(R.string.change_password), null, true, true);
        }
        // Rows without an arrow carry a value text instead: the service phone string here and the
        // version name further down.
        setView2Container(getString(R.string.title_more_service), getString(R.string.repayment_detail_phone), false, true);
        setView2Container(getString(R.string.yixin_haoping), null, true, true);
        // Full-width spacer 10dp high that separates groups of rows; the same params object is
        // reused for the second spacer in the logged-in branch.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils
                .dip2px(getContext(), 10.0F));
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(Color.parseColor("#F7F8F9"));
        imageView.setLayoutParams(layoutParams);
        llContainer.addView(imageView);
        // The prefix gives, for a version name of 2.3.0, the value text V2.3.0.
        setView2Container(getString(R.string.current_version), "V" + Utils.getAppVersionName(this), false, true);
        setView2Container(getString(R.string.about_us), null, true, true);
        if (UserModel.getInstance().isExistUserId())
        {
            ImageView imageView2 = new ImageView(getContext());
            imageView2.setBackgroundColor(Color.parseColor("#F7F8F9"));
            imageView2.setLayoutParams(layoutParams);
            llContainer.addView(imageView2);
            // Last row of the list, so its divider line is hidden; the logout button from the
            // layout is made visible only in this logged-in branch.
            setView2Container(getString(R.string.zhanghu_zhuxiao), null, true, false);
            findViewById(R.id.bt_login_out).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one item_setting_activity row against llContainer with attachToRoot false, so it
     * gets the container's layout params and is then added explicitly at the end. A null or empty
     * value leaves tv_value as the layout defines it. The title becomes the row's tag, which
     * onClick compares against string resources, and the activity itself is the row's click
     * listener.
     */
    private void setView2Container(String titleName, String value, boolean visbaleIv_arrow, boolean visibleLine)
    {
        View view = getLayoutInflater().inflate(R.layout.item_setting_activity, llContainer, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(titleName);
        if (!TextUtils.isEmpty(value))
        {
            ((TextView) view.findViewById(R.id.tv_value)).setText(value);
        }
        view.findViewById(R.id.iv_arrow).setVisibility(visbaleIv_arrow ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.iv_line).setVisibility(visibleLine ? View.VISIBLE : View.GONE);
        view.setTag(titleName);
        view.setOnClickListener(this);
        llContainer.addView(view);
    }

    /**
     * Handles the two layout buttons bound by the view binder. Back just finishes; logout only
     * asks the presenter, and the screen closes later when logOutSuc is called back.
     */
    @OnClick({R.id.ib_back, R.id.bt_login_out})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_login_out:
                if (logOutPresenter != null)
                {
                    logOutPresenter.logOut();
                }
                break;
        }
    }

    /**
     * Dispatches row taps by tag; a tag that is not a String or matches no title does nothing.
     * Matching relies on setView2Container and this method reading the same string resource for
     * each row.
     */
    @Override
    public void onClick(View v)
    {
        HookUtil.hookOnClick("onClick", v);
        Object tag = v.getTag();
        if (tag instanceof String)
        {
            //修改密码
            if (getString(R.string.change_password).equals(tag))
            {
                ValidateCodeActivity.openActivity(this, 103, 0, null);
            }
            else if (getString(R.string.title_more_service).equals(tag))
            {
                //更多服务
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("4000123456");
                builder.setTitle("致电咨询");
                builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // ACTION_DIAL only opens the dialer with the number filled in, so this
                        // path needs no call permission.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + "4000123456");
                        intent.setData(data);
                        startActivity(intent);

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                // Showing a dialog for an activity that is finishing can fail on its window token,
                // so the dialog is skipped then.
                if (!isFinishing())
                {
                    builder.create().show();
                }
            }
            else if (getString(R.string.yixin_haoping).equals(tag))
            {
                //跳转至应用市场
                try
                {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the market: URI, which lands in the catch and shows the toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Starts the market in its own task rather than on top of this screen's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    ToastUtils.show(this, "您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
            }
            else if (getString(R.string.current_version).equals(tag))
            {
                //获取版本
                if (AndPermission2.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    // Without storage write permission the version request is not sent here;
                    // permissions() only asks, and the check runs on a later tap once the
                    // permission is granted.
                    permissions();
                }
                else
                {
                    appPresenter.getAppVersion(Utils.getAppVersionName(YXCarLoanApp.getAppContext()));
                }

            }
            else if (getString(R.string.about_us).equals(tag))
            {
                //关于我们
                AboutUsActivity.openActivity(getContext());
            }
            else if (getString(R.string.zhanghu_zhuxiao).equals(tag))
            {
                //注销账户
                WithdrawAccountActivity.openActivity(this);
            }
        }
    }

    //申请权限
    private void permissions()
    {
        // Asks for call, storage write and the mount-filesystems permission with request code 0.
        // None of the callback methods starts the version check, so granting does not trigger it.
        AndPermission2.with(this).requestCode(0).callback(new PermissionCallBack()
        {
            @Override
            public void shouldShowRequestPermissionRationale()
            {
            }

            @Override
            public boolean isHaveCallBack()
            {
                return false;
            }

            @Override
            public void hasPermission()
            {
            }
        }).checkPermission(Manifest.permission.CALL_PHONE).requestPermission(Manifest.permission.CALL_PHONE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, "android.permission.MOUNT_UNMOUNT_FILESYSTEMS").start();
    }

    @Override
    public void showDialog(boolean show)
    {
    }

    @Override
    public void updateUserInfo(User user)
    {
    }

    @Override
    public void updateDialog(final AppVersionBean appVersionBean)
    {
        // An isUpd of "3" means already up to date and only toasts. "2" builds a dialog with
        // confirm and cancel. Any other value builds the forced dialog, whose only button
        // downloads and which nothing here dismisses.
        if (appVersionBean.getIsUpd().equals("3"))
        {
            //最新版本
            ToastUtils.show(this, getString(R.string.lastest_version));
        }
        else
        {
            if (updateDialog == null)
            {
                updateDialog = new Dialog(getContext(), R.style.TransparentDialog);
                View view = View.inflate(getContext(), R.layout.dialog_main_update, null);
                if (appVersionBean.getIsUpd().equals("2"))
                {
                    //非强制更新
                    view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.ll_no_force).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            HookUtil.hookOnClick("onClick", v);
                            // Dismissed before the finishing check so the dialog closes on every
                            // tap, while the download starts only if the activity is still alive.
                            updateDialog.dismiss();
                            if (isFinishing())
                            {
                                return;
                            }

                            appPresenter.downLoadManager(appVersionBean.getAppUrl());
                        }
                    });

                    view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            HookUtil.hookOnClick("onClick", v);
                            updateDialog.dismiss();

                        }
                    });
                }
                else
                {
                    //强制更新
                    view.findViewById(R.id.bt_force).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.bt_force).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            HookUtil.hookOnClick("onClick", v);
                            // The forced button never dismisses the dialog, so it stays up while
                            // the download runs.
                            if (isFinishing())
                            {
                                return;
                            }

                            appPresenter.downLoadManager(appVersionBean.getAppUrl());
                        }
                    });

                }
                //显示新版本的更新内容
                ((TextView) view.findViewById(R.id.tv_msg)).setText(appVersionBean.getRemark());
                updateDialog.setContentView(view);
                // Back presses and outside taps cannot close it; only tv_sure or tv_cancle do, and
                // only in the optional case.
                updateDialog.setCancelable(false);
                Window window = updateDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // Width is 80% of the first value from AppUtil.getWH, and height keeps a 0.76
                // width-to-height ratio. For 1080 that gives 864 by 1136, since 864 / 0.76 =
                // 1136.8 is truncated.
                int ww = AppUtil.getWH(this)[0];
                int lp = (int) (ww * 0.8);
                int lp2 = ((int) (lp / 0.76));
                window.setLayout(lp, lp2);

            }
            // Keeps a repeated version check from calling show on the cached dialog while it is
            // already up.
            if (!updateDialog.isShowing())
            {
                updateDialog.show();
            }
        }

    }

    /**
     * Runs only after a successful logout. It clears the stored user, then makes the c.a().b call
     * with the quit tag, then sets RESULT_OK before finishing, so the caller started through
     * openActivity receives it in onActivityResult.
     */
    private void close()
    {
        presenter.clearUser();
        c.a().b("event_main_activity_quit_tag", new BaseResponseEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void logOutSuc()
    {
        close();
    }

    public static void openActivity(Activity activity)
    {
        Intent intent = new Intent(activity, SettingActivity.class);
        // Needs an Activity rather than any Context, because the result comes back through
        // startActivityForResult.
        activity.startActivityForResult(intent, START_SETUP_ACTIVITY);
    }

    @Override
    public ProgressDialog getProgressDialog()
    {
        // A fresh dialog is built and shown on every call, replacing the field. The caller gets it
        // already visible, non-cancelable and in horizontal style.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);//不可点击后隐藏
        progressDialog.setTitle(R.string.update_title);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getResources().getString(R.string.update_message));
        progressDialog.show();
        return progressDialog;
    }
}
