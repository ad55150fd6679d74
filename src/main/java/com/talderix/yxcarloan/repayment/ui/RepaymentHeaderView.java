/*
 * Shows a repayment summary header: it inflates a layout, lets ButterKnife fill its view fields,
 * and then fills them from a Repayment passed to update. update stores that Repayment in a field,
 * and OnDetailsLayout later reads it to pick the period and overdue flag it forwards. Each click
 * handler acts only when the view was created with a RepaymentActivity as its context, and hands
 * navigation to that activity.
 */
package com.talderix.yxcarloan.repayment.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarButtonView;
import com.talderix.yxcarloan.repayment.data.Repayment;
import com.talderix.yxcarloan.utils.Utils;

public class RepaymentHeaderView extends LinearLayout {

    /**
     * Kept from the constructor. The click handlers cast it to RepaymentActivity, so any other
     * context, including a wrapper around the activity, turns every click into a no-op.
     */
    private Context mContext;
    private View mMyView;

    @Bind(R.id.repayment_title)
    TextView repaymentTitle;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.limit_text)
    TextView limit;
    @Bind(R.id.total_loan)
    TextView totalLoan;
    @Bind(R.id.all_stage)
    TextView allStage;
    @Bind(R.id.already_stage)
    TextView alreadyStage;
    @Bind(R.id.not_stage)
    TextView notStage;
    @Bind(R.id.overdue_stage)
    TextView overdueStage;
    @Bind(R.id.already)
    TextView already;
    @Bind(R.id.no_repayment)
    TextView noRepayment;
    @Bind(R.id.money_button)
    NewCarButtonView moneyButton;
    @Bind(R.id.advance_details_layout)
    RelativeLayout advanceDetailsLayout;
    @Bind(R.id.details_layout)
    LinearLayout detailsLayout;

    /**
     * Starts as an empty Repayment, so a details click before the first update still has an object
     * to read; update replaces it.
     */
    private Repayment repayment = new Repayment();

    public RepaymentHeaderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RepaymentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout's own root layout parameters are not applied; the
        // params built below set the size when the view is added.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_repayment_header, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Must run before any field is touched, because the fields are null until ButterKnife
        // binds them from the inflated tree.
        ButterKnife.bind(this, mMyView);
        // The title stays hidden until update finds the repayment overdue.
        repaymentTitle.setVisibility(View.GONE);
        moneyButton.setText("在线还款");
        // Added at full parent width and at content height.
        addView(mMyView, layoutParams);
    }

    @OnClick(R.id.advance_details_layout)
    void OnAdvanceDetailsLayout() {
        if (mContext != null && mContext instanceof RepaymentActivity) {
            ((RepaymentActivity) mContext).openAdvanceDetails();
        }
    }

    @OnClick(R.id.already_layout)
    void OnAlreadyLayout() {
        if (mContext != null && mContext instanceof RepaymentActivity) {
            ((RepaymentActivity) mContext).openAlready();
        }
    }

    @OnClick(R.id.details_layout)
    void OnDetailsLayout() {
        if (mContext != null && mContext instanceof RepaymentActivity) {
            RepaymentActivity activity = (RepaymentActivity) mContext;
            // The second argument is 1 for an overdue repayment and 0 otherwise. For current
            // period 3 while overdue, the call is openDetails("3", 1, true).
            if (repayment.isIsOverdue()) {
                activity.openDetails(String.valueOf(repayment.getCurPeriod()), 1, true);
            } else {
                activity.openDetails(String.valueOf(repayment.getCurPeriod()), 0, true);
            }
        }
    }

    @OnClick(R.id.money_button)
    void OnMoneyButton() {
        if (mContext != null && mContext instanceof RepaymentActivity) {
            ((RepaymentActivity) mContext).openRepayment();
        }
    }

    public void update(Repayment repayment) {
        this.repayment = repayment;
        // A null repayment throws here, after it has already been stored in the field.
        if (repayment.isIsOverdue()) {
            repaymentTitle.setVisibility(View.VISIBLE);
            repaymentTitle.setText(repayment.getOverdueTipInfo());
        } else {
            repaymentTitle.setVisibility(View.GONE);
        }
        // The due amount arrives as text, and parseDouble throws on null or non-numeric text.
        // "0.00" counts as zero, so the details row is hidden and a fixed label replaces the due
        // date; "12.50" shows the due date instead.
        if (Double.parseDouble(repayment.getCurShdRepaymentAmount()) == 0) {
            moneyButton.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the row's space, so the header height stays the
            // same in both cases.
            detailsLayout.setVisibility(View.INVISIBLE);
            limit.setText("本期已还清");
        } else {
            moneyButton.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            limit.setText("还款日 " + repayment.getCurShdRepaymentDate());
        }
        // The advance-details row can only be reached while some amount remains unpaid.
        if (Double.parseDouble(repayment.getNoRepaymentAmount()) == 0) {
            advanceDetailsLayout.setVisibility(View.INVISIBLE);
        } else {
            advanceDetailsLayout.setVisibility(View.VISIBLE);
        }
        // Shown as received, not passed through Utils.money like the loan and repaid amounts
        // below.
        money.setText(repayment.getCurShdRepaymentAmount());

        // Each stats line is assembled as HTML font spans with fixed colors and rendered by
        // Html.fromHtml. Only the middle span carries data: a loan period of 12, for example, puts
        // 12 between two fixed labels.
        String totalLoanStr = "<font color=\"#000000\">分期总额：</font>";
        // The loan amount text is parsed to a double and formatted by Utils.money; as with the due
        // amount, unparseable text throws.
        totalLoanStr += "<font color=\"#ed4243\">" + Utils.money(Double.parseDouble(repayment.getLoanAmount())) + "</font>";
        totalLoanStr += "<font color=\"#000000\">元" + "</font>";
        totalLoan.setText(Html.fromHtml(totalLoanStr));

        String allStageStr = "<font color=\"#333333\">共</font>";
        allStageStr += "<font color=\"#333333\">" + repayment.getLoanPeriod() + "</font>";
        allStageStr += "<font color=\"#333333\">期</font>";
        allStage.setText(Html.fromHtml(allStageStr));

        String alreadyStageStr = "<font color=\"#333333\">已还</font>";
        alreadyStageStr += "<font color=\"#3bb343\">" + repayment.getRepaymentPeriodsAccount() + "</font>";
        alreadyStageStr += "<font color=\"#333333\">期</font>";
        alreadyStage.setText(Html.fromHtml(alreadyStageStr));

        String notStageStr = "<font color=\"#333333\">未还</font>";
        notStageStr += "<font color=\"#cd9d38\">" + repayment.getNoRepaymentPeriodsAccount() + "</font>";
        notStageStr += "<font color=\"#333333\">期</font>";
        notStage.setText(Html.fromHtml(notStageStr));

        String overdueStageStr = "<font color=\"#333333\">逾期</font>";
        overdueStageStr += "<font color=\"#333333\">" + repayment.getOverduePeriodAccount() + "</font>";
        overdueStageStr += "<font color=\"#333333\">期</font>";
        overdueStage.setText(Html.fromHtml(overdueStageStr));

        // The repaid total is formatted the same way and followed by a fixed unit suffix.
        already.setText(Utils.money(Double.parseDouble(repayment.getRepaymentAmount())) + "元");
    }

}
