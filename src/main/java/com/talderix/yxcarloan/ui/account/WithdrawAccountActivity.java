/*
 * Runs the account withdrawal screen. On start it asks WithdrawAccountPresenter for the current
 * state, and the answer arrives through isSubmitApply, which shows either the subtitle or the
 * cancel and confirm buttons. Confirm opens a dialog before calling the presenter's
 * WithdrawAccount. Cancel opens a dialog whose listener closes the screen.
 */
package com.talderix.yxcarloan.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_setup.contract.WithdrawAccountContract;
import com.talderix.yxcarloan.module.user.user_setup.presenter.WithdrawAccountPresenter;

public class WithdrawAccountActivity extends BaseAppCompatActivity implements WithdrawAccountContract.View {


    @Bind(R.id.tv_sub_title)
    TextView tvSubTitle;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    private WithdrawAccountPresenter presenter;


    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, WithdrawAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void initData() {
        presenter = new WithdrawAccountPresenter();
        presenter.attachView(this);
        // The state check runs right after the view is attached, so isSubmitApply can arrive
        // before any user action.
        presenter.checkState();
    }

    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {


    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.ib_back, R.id.bt_cancle, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.bt_cancle:
                // This dialog tells the user the account cannot be withdrawn because the rules
                // were not accepted; its only listener finishes the activity.
                dialog(null, "不可注销\n" + "因为您不同意注销规则，不可申请注销APP", null, getString(R.string.sure), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HookUtil.hookOnClick("onClick",view);
                        finish();
                    }
                });
                break;
            case R.id.bt_ok:
                dialog(null, "是否确定申请注销示例APP账户？", getString(R.string.permission_cancel), getString(R.string.sure), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HookUtil.hookOnClick("onClick",view);
                        // The withdrawal request is sent only from this dialog listener, never
                        // directly from the button.
                        presenter.WithdrawAccount();
                    }
                });
                break;
        }
    }

    @Override
    public void isSubmitApply(boolean data) {
        // The two views are mutually exclusive: true shows the subtitle and hides the buttons, and
        // false does the opposite.
        tvSubTitle.setVisibility(data ? View.VISIBLE : View.GONE);
        llButton.setVisibility(data ? View.GONE : View.VISIBLE);
    }
}
