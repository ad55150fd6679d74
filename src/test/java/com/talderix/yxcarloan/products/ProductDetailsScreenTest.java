/*
 * Runs NewCarProductDetailsActivity against the server, once for a signed-in user and once for a
 * signed-out one. Each test opens it the way a caller does: openActivity on a bare activity, then
 * the intent it started for result builds the details activity. The APPLICATIONS list on the
 * server collects every apply from every test. Each test finds its own entry by matching the last
 * one's ClientId to the id TestSupport.signIn returned. Tapping a down-payment or period option
 * loads another product, so every check after a tap waits for the screen to change first.
 */
package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductSubmitPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.CoreApi;
import server.ProductApi;

/**
 * The product details screen: the car and product, its options (a tap switches product), features
 * and discounts; the view is traced; "apply" sends the signed-in user's application, or the
 * signed-out user's once they have signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsScreenTest {

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private NewCarProductDetailsActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductSwitchesOptionsAndApplies() {
        // Signing in before opening puts the signed-in path under test; the returned id identifies
        // this user's applications.
        String clientId = TestSupport.signIn();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // 易鑫低首付 at 30% over 36 months for the 朗逸
        NewCarProductDetailsActivity.openActivity(caller, 101, 1013036, "0", "0");
        activity = Robolectric.buildActivity(NewCarProductDetailsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        LinearLayout rates = (LinearLayout) activity.findViewById(R.id.down_payment_options);
        // The options row is filled when the product arrives, so three children mark the load as
        // done; the third starts selected for the opened product.
        TestSupport.waitFor(() -> rates.getChildCount() == 3);
        assertEquals("朗逸", text(R.id.car_serial_name));
        assertEquals("易鑫低首付", text(R.id.package_name));
        // 30% of 11.99万, i.e. 119900 元, is 35970; the 10% option below gives 11990.
        assertEquals("首付35970元", text(R.id.down_payment_amount));
        assertTrue(rates.getChildAt(2).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_submit).getVisibility());
        // the bottom view: discount and features of the package
        assertEquals("前3期免息", text(R.id.loan_discount));
        assertEquals("最快30分钟审批", text(R.id.tv_features_2));
        @SuppressWarnings("unchecked")
        List<JsonObject> traces = (List<JsonObject>) CoreApi.server().state.get(ProductApi.TRACES);
        // The view trace is sent asynchronously, so the wait is for the newest trace to carry the
        // opened product id.
        TestSupport.waitFor(() -> traces.get(traces.size() - 1).get("ProductId").getAsInt() == 1013036);

        // 10% down payment: another product of the package
        rates.getChildAt(0).performClick();
        TestSupport.waitFor(() -> text(R.id.down_payment_amount).equals("首付11990元"));
        TestSupport.waitFor(() -> ((LinearLayout) activity.findViewById(R.id.down_payment_options)).getChildAt(0).isSelected());

        activity.findViewById(R.id.view_submit).performClick();
        @SuppressWarnings("unchecked")
        List<JsonObject> kept = (List<JsonObject>) CoreApi.server().state.get(ProductApi.APPLICATIONS);
        // Waits for the newest application to belong to this user, because earlier tests may have
        // left entries in the same list.
        TestSupport.waitFor(() -> !kept.isEmpty() && clientId.equals(kept.get(kept.size() - 1).get("ClientId").getAsString()));
        JsonObject application = kept.get(kept.size() - 1);
        // Product 1011036 is the product the 10% option switched to; the application carries it
        // rather than the opened product.
        assertEquals(1011036, application.get("ProductId").getAsInt());
        assertEquals("101", application.get("LoanPackageId").getAsString());
        assertEquals(2, application.get("fromType").getAsInt());
        // DownPayment is compared as a double within 0.5 of 11990.
        assertEquals(11990, application.get("DownPayment").getAsDouble(), 0.5);

        // 24 months: a second apply sends that product
        ViewGroup periods = (ViewGroup) activity.findViewById(R.id.repayment_period_options);
        // Picks the period option by its label starting with "24" rather than by position, so the
        // order of options does not matter.
        for (int i = 0; i < periods.getChildCount(); i++) {
            if (((TextView) periods.getChildAt(i)).getText().toString().startsWith("24")) {
                periods.getChildAt(i).performClick();
            }
        }
        TestSupport.waitFor(() -> text(R.id.repayment_period).contains("24"));
        TestSupport.enableClicks();
        activity.findViewById(R.id.view_submit).performClick();
        // Waits for the newest application to carry the 24-month product, which shows the second
        // tap sent a new application.
        TestSupport.waitFor(() -> kept.get(kept.size() - 1).get("ProductId").getAsInt() == 1011024);
    }

    @Test
    public void signedOutApplyGoesInOnceTheUserHasSignedIn() {
        TestSupport.signOut();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NewCarProductDetailsActivity.openActivity(caller, 101, 1013036, "0", "0");
        ActivityController<NewCarProductDetailsActivity> details = Robolectric.buildActivity(NewCarProductDetailsActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        activity = details.get();
        TestSupport.waitFor(() -> text(R.id.package_name).equals("易鑫低首付"));
        activity.findViewById(R.id.view_submit).performClick();
        // Signed out, the apply tap starts LoginActivity for a result instead of sending anything.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(ProductSubmitPresenter.LOGIN_REQUEST_CODE, login.requestCode);

        // The login screen covers the page; the user signs in there and comes back.
        details.pause().stop();
        String clientId = TestSupport.signIn();
        details.restart().resume();
        @SuppressWarnings("unchecked")
        List<JsonObject> kept = (List<JsonObject>) CoreApi.server().state.get(ProductApi.APPLICATIONS);
        TestSupport.waitFor(() -> !kept.isEmpty() && clientId.equals(kept.get(kept.size() - 1).get("ClientId").getAsString()));
        // No option was changed, so the application carries the product the screen was opened
        // with.
        assertEquals(1013036, kept.get(kept.size() - 1).get("ProductId").getAsInt());
    }
}
