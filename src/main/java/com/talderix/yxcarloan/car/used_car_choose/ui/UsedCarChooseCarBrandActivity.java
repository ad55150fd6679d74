/*
 * Picks a used-car brand on top of BaseChooseBrandActivity and passes it, with the on-sale flag
 * and the "from" source, to the series page, which is opened for a result. When that page reports
 * RESULT_OK this page finishes too, so both close after a choice. Backing out of the series page
 * leaves the brand list open.
 */
package com.talderix.yxcarloan.car.used_car_choose.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talderix.yxcarloan.car.ui.BaseChooseBrandActivity;

/**
 * 二手车选品牌，选后到二手车选车系页；车系选定后本页一并关闭
 */
public class UsedCarChooseCarBrandActivity extends BaseChooseBrandActivity {

    private static final String FROM_KEY = "from";

    private int mFrom;

    /**
     * @param type       品牌类型，二手车为ershouche
     * @param onlyOnSale 1为只列在售品牌
     * @param from       来源，见UsedCarChooseCarTypeActivity
     */
    public static void openActivity(Activity activity, String type, int onlyOnSale, int from) {
        Intent intent = new Intent(activity, UsedCarChooseCarBrandActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(ONLY_ON_SALE_KEY, onlyOnSale);
        intent.putExtra(FROM_KEY, from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
        // super runs first so the base class reads its own extras; a missing "from" is treated as
        // FROM_HOME.
        super.onCreateBundle(bundle);
        mFrom = getIntent().getIntExtra(FROM_KEY, UsedCarChooseCarTypeActivity.FROM_HOME);
    }

    @Override
    protected void onBrandChosen(int brandId, String brandName) {
        UsedCarChooseCarTypeActivity.jump(this, brandId, brandName, mOnlyOnSale ? 1 : 0, mFrom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UsedCarChooseCarTypeActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }
}
