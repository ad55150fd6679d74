/*
 * Brand chooser for the quote and car search entry. It always lists on-sale new-car brands and
 * opens the car-type page for the chosen brand. It passes along a source id that defaults to "0".
 * It does not finish itself, so Back returns here from the car-type page.
 */
package com.talderix.yxcarloan.car.search_and_user_choose.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talderix.yxcarloan.car.ui.BaseChooseBrandActivity;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;

/**
 * 报价/选车入口：选在售新车品牌，再到选车型页（带来源id）
 */
public class QuotationCarBrandActivity extends BaseChooseBrandActivity {

    private static final String SOURCE_ID_KEY = "sourceId";

    /**
     * Used when the intent has no source id.
     */
    private String mSourceId = "0";

    public static void openActivity(Activity activity) {
        openSourceIdActivity(activity, "0");
    }

    public static void openSourceIdActivity(Activity activity, String sourceId) {
        Intent intent = new Intent(activity, QuotationCarBrandActivity.class);
        // The type and on-sale flag are fixed here, so this screen never lists used-car or
        // off-sale brands.
        intent.putExtra(TYPE_KEY, "xinche");
        intent.putExtra(ONLY_ON_SALE_KEY, 1);
        intent.putExtra(SOURCE_ID_KEY, sourceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateBundle(Bundle bundle) {
        // super reads the type and on-sale extras first; this override only adds the source id.
        super.onCreateBundle(bundle);
        String sourceId = getIntent().getStringExtra(SOURCE_ID_KEY);
        if (sourceId != null) {
            mSourceId = sourceId;
        }
    }

    @Override
    protected void onBrandChosen(int brandId, String brandName) {
        // The brand id is passed as text, and this activity stays open under the new page.
        ChooseCarTypeActivity.jumpSourceId(this, String.valueOf(brandId), brandName, false, 0, mSourceId);
    }
}
