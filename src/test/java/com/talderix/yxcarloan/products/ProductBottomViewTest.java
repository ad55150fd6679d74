/*
 * Builds NewCarProductBottomView in a bare activity, fills it through updateCommonView from
 * details parsed with Gson, and checks which sections show. Tapping the features area and the
 * discount area each opens a dialog. Both are read through ShadowDialog.getLatestDialog, so each
 * dialog must be inspected right after its own click, before the next one replaces it.
 */
package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductBottomView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The details' bottom view (in the screen cycle): the package's features and discounts, each opening its layer. */
@RunWith(RobolectricTestRunner.class)
public class ProductBottomViewTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bottomViewShowsFeaturesAndDiscounts() {
        // Only discount, gifts, one feature icon and two features are set; every other field keeps
        // Gson's default, and the visibility checks run against that.
        NewCarProductDetails d = new Gson().fromJson("{\"PackageDiscount\":\"前3期免息\",\"PackageGifts\":\"送一年保险\","
                + "\"PackageFeatureIcon1\":\"低首付\",\"PackageFeatures\":[{\"Name\":\"首付10%起\"},{\"Name\":\"全国可办\"}]}",
                NewCarProductDetails.class);
        // The view is built on the activity as its context and checked without being added to a
        // window.
        NewCarProductBottomView bottom = new NewCarProductBottomView(activity);
        bottom.updateCommonView(d);
        assertEquals(View.VISIBLE, bottom.findViewById(R.id.loan_discount_layout).getVisibility());
        assertEquals(View.GONE, bottom.findViewById(R.id.loan_pay_layout).getVisibility());
        assertEquals("全国可办", ((TextView) bottom.findViewById(R.id.tv_features_2)).getText().toString());

        bottom.findViewById(R.id.rl_layout).performClick();
        Dialog features = ShadowDialog.getLatestDialog();
        LinearLayout rows = (LinearLayout) features.findViewById(R.id.features_container);
        // Three rows: the PackageFeatureIcon1 text "低首付" first, then presumably the two
        // PackageFeatures names.
        assertEquals(3, rows.getChildCount());
        assertEquals("低首付", ((TextView) rows.getChildAt(0)).getText().toString());

        bottom.findViewById(R.id.ll_loan_discount).performClick();
        Dialog discounts = ShadowDialog.getLatestDialog();
        assertEquals("送一年保险", ((TextView) discounts.findViewById(R.id.gifts_text)).getText().toString());
        // The discounts dialog shows the gifts text while its offset section stays hidden for
        // these details.
        assertEquals(View.GONE, discounts.findViewById(R.id.offset_layout).getVisibility());
    }
}
