/*
 * Runs the insurance calculator screen. initView wires the title bar, the car-price field and a
 * CommercialInsuranceHolder over the commercial-insurance layout. Each edit to the price is parsed
 * by carValue and passed to the holder. The holder reprices its rows and reports the new total
 * back through onTotalChange, which writes it into the total text.
 */
package com.talderix.yxcarloan.module.user.calculator.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.model.BaseActivityInfo;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.view.TitleView;

/**
 * 保险计算器: the user enters the car's price and picks the coverages; the commercial insurance
 * premium is summed as they change.
 */
public class CalculatorActivity extends BaseAppCompatActivity<CalculatorActivity.ActivityInfo>
        implements CommercialInsuranceHolder.OnTotalChangeListener {

    private EditText etCarPrice;
    private TextView tvTotal;
    private CommercialInsuranceHolder commercialInsuranceHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calculator;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.calculator_title));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etCarPrice = (EditText) findViewById(R.id.et_car_price);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        commercialInsuranceHolder = new CommercialInsuranceHolder(findViewById(R.id.layout_commercial_insurance));
        commercialInsuranceHolder.setOnTotalChangeListener(this);
        // The holder priced its rows and chose a package inside its constructor, before this
        // listener was set, so that first total is fetched here by hand.
        onTotalChange(commercialInsuranceHolder.getTotalPrice());
        etCarPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change reprices all ten rows. Text that does not parse counts as 0, so
                // clearing the field reprices as if the car were worth 0.
                commercialInsuranceHolder.setCarValue(carValue(s.toString()));
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * The price entered, in yuan; 0 while empty or not a number.
     */
    static int carValue(String text) {
        try {
            // For example, " 120000 " gives 120000. Empty text and "12.5" give 0, since parseInt
            // takes no decimals. "3000000000" is above Integer.MAX_VALUE, so it also throws and
            // gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onTotalChange(int total) {
        // tvTotal is null before initView runs, so a call arriving earlier is ignored.
        if (tvTotal != null) {
            tvTotal.setText(getString(R.string.insurance_price, total));
        }
    }

    /**
     * Opened from the home page's tools; carries nothing beyond where it came from.
     */
    public static class ActivityInfo extends BaseActivityInfo {
    }
}
