/*
 * A screen that only supplies its layout resource to the base activity; its view, data and bundle
 * hooks do nothing, so all content comes from that layout.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.os.Bundle;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

public class FinancialProgramActivity extends BaseAppCompatActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_program;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreateBundle(Bundle bundle) {

    }
}
