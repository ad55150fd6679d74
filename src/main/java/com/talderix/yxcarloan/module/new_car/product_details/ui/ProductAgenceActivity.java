/*
 * Screen that shows a dealer quote for the chosen car: brand and agence names with the agence
 * price, and the dealer short name with its 4S price. openActivity puts a Product4sParam into the
 * intent under PARAM_KEY, and onCreateBundle reads it back. initView writes the param's fields
 * into four text views, so it relies on onCreateBundle having run first. initData has nothing to
 * load.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.product_details.data.Product4sParam;
import com.talderix.yxcarloan.view.TitleView;

/**
 * 经销商报价：显示产品所选车款在4S店的报价
 */
public class ProductAgenceActivity extends BaseAppCompatActivity {

    private static final String PARAM_KEY = "product4s_param";

    private Product4sParam mParam;

    public static void openActivity(Activity activity, Product4sParam param) {
        Intent intent = new Intent(activity, ProductAgenceActivity.class);
        // The param travels as a Parcelable extra and is read back with getParcelableExtra under
        // the same key.
        intent.putExtra(PARAM_KEY, param);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_agence;
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
        mParam = getIntent().getParcelableExtra(PARAM_KEY);
        // A missing extra falls back to an empty Product4sParam, so initView always has an object
        // to read.
        if (mParam == null) {
            mParam = new Product4sParam();
        }
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE1);
        titleView.setCenterTitleText(getString(R.string.product_agence_title));
        titleView.setLeftImgBackground(R.mipmap.back);
        // The back button only finishes this screen.
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                finish();
            }
        });
        ((TextView) findViewById(R.id.agence_name)).setText(mParam.getBrandName() + " " + mParam.getAgenceName());
        ((TextView) findViewById(R.id.agence_price)).setText(mParam.getAgencePrice());
        ((TextView) findViewById(R.id.dealer_name)).setText(mParam.getDealerShortName());
        ((TextView) findViewById(R.id.dealer_price)).setText(mParam.getVendor4sPrice());
    }

    @Override
    protected void initData() {
    }
}
