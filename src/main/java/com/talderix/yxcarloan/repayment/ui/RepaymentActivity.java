/*
 * Reads the bank number from the intent, attaches a RepaymentPresenter in initData and asks it for
 * the plan. showRepayment fills the header and keeps the periods in mPlan, which the open* methods
 * filter into the list below. All listing goes through showPeriods, which clears mPlanList and
 * inflates one TextView row per period, so each call replaces what was shown. Errors only show a
 * toast, and onDestroy cancels the request.
 */
package com.talderix.yxcarloan.repayment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.repayment.contract.RepaymentContract;
import com.talderix.yxcarloan.repayment.data.Repayment;
import com.talderix.yxcarloan.repayment.presenter.RepaymentPresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款计划：头部是本期应还和期数汇总，下面列出各期。点头部的各块只筛选下面列出的期。
 */
public class RepaymentActivity extends BaseAppCompatActivity implements RepaymentContract.View {

    private static final String EXTRA_BANK_NUMBER = "banknumber";

    private TitleView mTitleView;
    private RepaymentHeaderView mHeaderView;
    private LinearLayout mPlanList;
    private TextView mPlanTitle;

    private RepaymentPresenter presenter;
    private String mBankNumber;
    /**
     * Starts empty, so a filter called before the plan arrives lists nothing instead of failing.
     */
    private List<Repayment.Period> mPlan = new ArrayList<>();

    public static void openActivity(Activity activity, String bankNumber) {
        Intent intent = new Intent(activity, RepaymentActivity.class);
        intent.putExtra(EXTRA_BANK_NUMBER, bankNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        mBankNumber = getIntent().getStringExtra(EXTRA_BANK_NUMBER);
    }

    @Override
    protected void initView() {
        mTitleView = (TitleView) findViewById(R.id.title_view);
        mHeaderView = (RepaymentHeaderView) findViewById(R.id.repayment_header);
        mPlanList = (LinearLayout) findViewById(R.id.repayment_plan_list);
        mPlanTitle = (TextView) findViewById(R.id.repayment_plan_title);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.repayment_plan));
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new RepaymentPresenter();
        presenter.attachView(this);
        presenter.getRepayment(mBankNumber);
    }

    @Override
    protected void onDestroy() {
        // The presenter is created only in initData, hence the null check.
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRepayment(Repayment repayment) {
        mHeaderView.update(repayment);
        // Keeping a non-null list spares the filters their own null check. For example, an answer
        // without planList shows the all-periods title over an empty list.
        mPlan = repayment.getPlanList() == null ? new ArrayList<Repayment.Period>() : repayment.getPlanList();
        showPeriods(getString(R.string.repayment_plan_all), mPlan);
    }

    @Override
    public void showRepaymentError(String code, String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 提前还款明细：所有未还的期。
     */
    public void openAdvanceDetails() {
        List<Repayment.Period> periods = new ArrayList<>();
        // Keeps plan order. Only isRepaid is tested, so overdue periods count as unpaid here.
        for (Repayment.Period p : mPlan) {
            if (!p.isRepaid()) {
                periods.add(p);
            }
        }
        showPeriods(getString(R.string.repayment_plan_not_repaid), periods);
    }

    /**
     * 已还的期。
     */
    public void openAlready() {
        List<Repayment.Period> periods = new ArrayList<>();
        for (Repayment.Period p : mPlan) {
            if (p.isRepaid()) {
                periods.add(p);
            }
        }
        showPeriods(getString(R.string.repayment_plan_repaid), periods);
    }

    /**
     * 一期的明细；overdue 为 1 时该期已逾期，标题里标出。
     */
    public void openDetails(String period, int overdue, boolean showTitle) {
        List<Repayment.Period> periods = new ArrayList<>();
        for (Repayment.Period p : mPlan) {
            // The period is compared as text. For example, "3" with overdue 1 lists period 3 under
            // its period title plus the overdue suffix, while "03" matches nothing.
            if (String.valueOf(p.getPeriod()).equals(period)) {
                periods.add(p);
            }
        }
        String title = getString(R.string.repayment_plan_period, period);
        if (overdue == 1) {
            title += getString(R.string.repayment_plan_overdue);
        }
        // With showTitle false the title is cleared, but the rows still change.
        showPeriods(showTitle ? title : "", periods);
    }

    /**
     * 在线还款不在本应用里办理，只做提示。
     */
    public void openRepayment() {
        ToastUtils.show(this, "去还款");
    }

    private void showPeriods(String title, List<Repayment.Period> periods) {
        mPlanTitle.setText(title);
        // Clearing first makes every call a full replacement; an empty list leaves only the title.
        mPlanList.removeAllViews();
        for (Repayment.Period p : periods) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_repayment_plan, mPlanList, false);
            // Repaid wins over overdue, and a period that is neither shows as not repaid.
            String state = p.isRepaid() ? getString(R.string.repayment_plan_state_repaid)
                    : p.isOverdue() ? getString(R.string.repayment_plan_state_overdue)
                    : getString(R.string.repayment_plan_state_not_repaid);
            // The row resource takes period, date, amount and state in this order.
            row.setText(getString(R.string.repayment_plan_row, p.getPeriod(), p.getRepaymentDate(), p.getAmount(), state));
            mPlanList.addView(row);
        }
    }
}
