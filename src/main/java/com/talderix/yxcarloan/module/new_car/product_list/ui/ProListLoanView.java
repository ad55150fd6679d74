/*
 * Two rows of choices are built from resource string arrays: product_percentage for down payment
 * rates and product_repayment_period for terms, with one selected option per row. A tap on a new
 * option marks it and sends the parsed value to OnItemMoveListener. setData marks options from
 * given values without notifying, and updateDownPaymentAndDperiodization shows the server's
 * figures below. The row child at index i is the option built from array entry i, and both the
 * marking and the click handlers depend on that order.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

/**
 * 产品列表页的贷款计算条：首付比例与还款期数两排选项，下方显示按当前选项算出的首付和贷款额。
 * 选中另一项时通知OnItemMoveListener，由列表页重新请求。
 */
public class ProListLoanView extends LinearLayout {

    private final String[] mRates;
    private final String[] mPeriods;
    private LinearLayout mRateRow;
    private LinearLayout mPeriodRow;
    private TextView mDownPaymentView;
    private TextView mLoanMoneyView;
    /**
     * -1 means nothing is marked, so the first tap on any option counts as a change.
     */
    private int mRatePos = -1;
    private int mPeriodPos = -1;
    private OnItemMoveListener mOnItemMoveListener;

    public ProListLoanView(Context context) {
        this(context, null);
    }

    public ProListLoanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRates = getResources().getStringArray(R.array.product_percentage);
        mPeriods = getResources().getStringArray(R.array.product_repayment_period);
        LayoutInflater.from(context).inflate(R.layout.layout_prolist_loan_view, this, true);
        mRateRow = (LinearLayout) findViewById(R.id.down_payment_options);
        mPeriodRow = (LinearLayout) findViewById(R.id.repayment_period_options);
        mDownPaymentView = (TextView) findViewById(R.id.down_payment_text);
        mLoanMoneyView = (TextView) findViewById(R.id.loan_money_text);
        for (int i = 0; i < mRates.length; i++) {
            // Rounds a fraction to a whole percent: "0.3" times 100 is close to 30 but may fall
            // just under, so adding 0.5 before the int cast gives 30 and the label "30%".
            addOption(mRateRow, (int) (Float.parseFloat(mRates[i]) * 100 + 0.5f) + "%", i, true);
        }
        for (int i = 0; i < mPeriods.length; i++) {
            // Each term string goes into the prolist_repayment_period format as it is; it is
            // parsed as an int only on a tap or in setData.
            addOption(mPeriodRow, String.format(getResources().getString(R.string.prolist_repayment_period), mPeriods[i]), i, false);
        }
    }

    private void addOption(LinearLayout row, String text, final int index, final boolean rate) {
        TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_prolist_loan_option, row, false);
        option.setText(text);
        option.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (rate) {
                    // Tapping the option already marked does nothing, so no repeated request is
                    // triggered.
                    if (index != mRatePos) {
                        // Marking comes before the callback, so the row already shows the new
                        // choice when the listener runs.
                        markRate(index);
                        if (mOnItemMoveListener != null) {
                            mOnItemMoveListener.onDownPaymentItemMove(Float.parseFloat(mRates[index]));
                        }
                    }
                } else if (index != mPeriodPos) {
                    markPeriod(index);
                    if (mOnItemMoveListener != null) {
                        mOnItemMoveListener.onStageItemMove(Integer.parseInt(mPeriods[index]));
                    }
                }
            }
        });
        row.addView(option);
    }

    /**
     * 按给定首付比例和期数标记选项，不通知监听
     */
    public void setData(float downPaymentRate, int repaymentPeriod) {
        for (int i = 0; i < mRates.length; i++) {
            // Rates are compared within 0.001 because a float that went through arithmetic may not
            // equal the parsed string exactly; a rate with no match leaves the previous mark.
            if (Math.abs(Float.parseFloat(mRates[i]) - downPaymentRate) < 0.001f) {
                markRate(i);
            }
        }
        for (int i = 0; i < mPeriods.length; i++) {
            if (Integer.parseInt(mPeriods[i]) == repaymentPeriod) {
                markPeriod(i);
            }
        }
    }

    /**
     * 显示首付与贷款额，均为万元文本
     */
    public void updateDownPaymentAndDperiodization(String downPayment, String loanMoney) {
        mDownPaymentView.setText(String.format(getResources().getString(R.string.prolist_down_payment), downPayment));
        mLoanMoneyView.setText(String.format(getResources().getString(R.string.prolist_loan_money), loanMoney));
    }

    private void markRate(int pos) {
        mRatePos = pos;
        // Sets selected on exactly the child at pos and clears the rest; a pos outside the row
        // clears them all.
        for (int i = 0; i < mRateRow.getChildCount(); i++) {
            mRateRow.getChildAt(i).setSelected(i == pos);
        }
    }

    private void markPeriod(int pos) {
        mPeriodPos = pos;
        for (int i = 0; i < mPeriodRow.getChildCount(); i++) {
            mPeriodRow.getChildAt(i).setSelected(i == pos);
        }
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        mOnItemMoveListener = listener;
    }

    /**
     * 首付比例或期数换了选项
     */
    public interface OnItemMoveListener {
        void onDownPaymentItemMove(float downPaymentRate);

        void onStageItemMove(int repaymentPeriod);
    }
}
