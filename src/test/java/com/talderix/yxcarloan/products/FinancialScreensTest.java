package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.new_car.product_details.presenter.ProductSubmitPresenter;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.ui.FinancialInfoListActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.FinancialProgramActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListDataAdapter;
import com.talderix.yxcarloan.module.user.user_login.ui.LoginActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.view.EndLoadListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import server.CoreApi;
import server.ProductApi;

/**
 * The financial info list: its products at the car's amounts; the down payment and period tabs
 * reload it; a row opens its details; "apply" asks a signed-out user to log in and sends a
 * signed-in user's application. The financial program screen shows its explanation.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialScreensTest {

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private ActivityController<FinancialInfoListActivity> controller;
    private FinancialInfoListActivity activity;
    private ListView list;

    private ProListDataAdapter products() {
        return list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof ProListDataAdapter
                ? (ProListDataAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
    }

    private void open() {
        open(0.3f, 36, 6);
    }

    /** Opened as the product list opens it, at its down payment rate and period. */
    private void open(float rate, int period, int count) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FinancialInfoListActivity.openFinancialInfoListActivity(caller, 101, "0", rate, period, "3.60", "8.39", "11.99", "0");
        controller = Robolectric.buildActivity(FinancialInfoListActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        activity = controller.get();
        list = ((EndLoadListView) activity.findViewById(R.id.prolist_data)).getRefreshableView();
        TestSupport.waitFor(() -> products() != null && products().getCount() == count);
    }

    /** Opens the tab's popup and picks the row. */
    private void choose(int tabId, int listId, int position) {
        activity.findViewById(tabId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) popup.getContentView().findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        options.performItemClick(options.getChildAt(position), position, position);
    }

    private View row(int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void tabsReloadAndRowsOpenTheirDetails() {
        open();
        // 10% down payment, then 60 months
        choose(R.id.downPayment, R.id.down_payment, 1);
        TestSupport.waitFor(() -> products().getCount() == 2);
        assertEquals("10%", ((TextView) activity.findViewById(R.id.downPayment).findViewById(R.id.tab_item_text)).getText().toString());
        choose(R.id.repayment_period, R.id.repayment_period_list, 4);
        TestSupport.waitFor(() -> products().getCount() == 1);
        assertEquals("60期", ((TextView) activity.findViewById(R.id.repayment_period).findViewById(R.id.tab_item_text)).getText().toString());

        ProListData.ProductInfo only = (ProListData.ProductInfo) products().getItem(0);
        int position = list.getHeaderViewsCount();
        list.performItemClick(row(position), position, 0);
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewCarProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals((int) only.getId(), details.getIntExtra("productId", 0));
        // package 101 at 10% over 60 months
        assertEquals(1011060, only.getId());
    }

    @Test
    public void opensAtTheRateAndPeriodItIsHanded() {
        open(0.1f, 60, 1);
        assertEquals("10%", ((TextView) activity.findViewById(R.id.downPayment).findViewById(R.id.tab_item_text)).getText().toString());
        assertEquals(1011060, ((ProListData.ProductInfo) products().getItem(0)).getId());
    }

    @Test
    public void applyAsksForLoginThenSends() {
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
        open();
        View firstRow = row(list.getHeaderViewsCount());
        firstRow.findViewById(R.id.apply_view).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(ProductSubmitPresenter.LOGIN_REQUEST_CODE, login.requestCode);

        // the user logs in elsewhere; back on the list the waiting application is sent
        String clientId = TestSupport.signIn();
        controller.pause().resume();
        @SuppressWarnings("unchecked")
        List<JsonObject> kept = (List<JsonObject>) CoreApi.server().state.get(ProductApi.APPLICATIONS);
        TestSupport.waitFor(() -> !kept.isEmpty() && clientId.equals(kept.get(kept.size() - 1).get("ClientId").getAsString()));
        JsonObject application = kept.get(kept.size() - 1);
        assertEquals(101, application.get("CarId").getAsInt());
        assertEquals(((ProListData.ProductInfo) products().getItem(0)).getId(), application.get("ProductId").getAsLong());
        assertEquals("11.99", application.get("CarPrice").getAsString());
    }

    @Test
    public void programScreenShowsItsExplanation() {
        FinancialProgramActivity program = Robolectric.buildActivity(FinancialProgramActivity.class).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) program.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(program.getString(R.string.financial_program_title), ((TextView) page.getChildAt(0)).getText().toString());
    }
}
