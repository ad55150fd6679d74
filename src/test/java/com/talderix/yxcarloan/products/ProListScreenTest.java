/*
 * Drives the product list activity end to end under Robolectric, against the server started in
 * startServer, and checks what the screen shows as each choice reloads it. open builds the
 * activity for carId 101 with sourceId "0". It waits until the pull-to-refresh list wraps a
 * ProListDataAdapter in its header adapter, then keeps that adapter in products so both tests read
 * rows from it. Every reload is asynchronous, so tapAndWaitForTotal pairs each click with a wait
 * on the total text before any assertion reads the new page. The trace list is sized before open
 * so only traces sent after opening are checked.
 */
package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.new_car.product_details.ui.NewCarProductDetailsActivity;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.talderix.yxcarloan.module.new_car.product_list.ui.FinancialInfoListActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListDataAdapter;
import com.talderix.yxcarloan.view.EndLoadListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.CoreApi;
import server.ProductApi;

/**
 * The product list screen: the car, its loan bar, the conditions and a page of products load; the
 * loan bar, the sort, the own-brand and promotion toggles each reload the list honouring them;
 * pulling up loads the next page; a row opens its details, "all programs" the financial list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProListScreenTest {

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private ProListActivity activity;
    /**
     * Set by open once the first page has bound; JUnit makes a new instance per test, so it never
     * carries over.
     */
    private ProListDataAdapter products;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProListActivity.class);
        intent.putExtra("carId", 101);
        intent.putExtra("sourceId", "0");
        activity = Robolectric.buildActivity(ProListActivity.class, intent).setup().get();
        // The inner ListView carries header views, which is why its adapter is a
        // HeaderViewListAdapter wrapping the products adapter.
        ListView list = ((EndLoadListView) activity.findViewById(R.id.prolist_data)).getRefreshableView();
        // The adapter is installed only after loading starts, so the cast below would fail without
        // this wait.
        TestSupport.waitFor(() -> list.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof ProListDataAdapter);
        products = (ProListDataAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view, then waits until the products' total reads the count. */
    private void tapAndWaitForTotal(View view, int total) {
        view.performClick();
        // The expected text is built as "共" + total + "个金融方案", e.g. total 2 gives "共2个金融方案". The
        // total counts all matching products, not the rows loaded so far, so it changes on every
        // reload even when the page size stays 6.
        TestSupport.waitFor(() -> text(R.id.total_count).equals("共" + total + "个金融方案"));
    }

    @Test
    public void loadsAndEachChoiceReloadsTheList() {
        @SuppressWarnings("unchecked")
        List<JsonObject> traces = (List<JsonObject>) CoreApi.server().state.get(ProductApi.TRACES);
        // Counted before opening, so the first trace this screen sends lands at index traced.
        int traced = traces.size();
        open();
        // The first page holds 6 rows while the total reports 8, which leaves 2 for the pull-up
        // below.
        TestSupport.waitFor(() -> products.getCount() == 6 && text(R.id.total_count).equals("共8个金融方案"));
        assertEquals("朗逸", text(R.id.car_serial_name));
        assertEquals("指导价：11.99万", text(R.id.car_price));
        assertEquals("首付3.60万", text(R.id.down_payment_text));
        // the condition bar shows the default sort's short name
        assertTrue(((TextView) activity.findViewById(R.id.condition_view).findViewById(R.id.tab_item_text)).getText().toString().equals("排序"));
        // The trace is sent asynchronously and may arrive after the list, so it gets its own wait.
        TestSupport.waitFor(() -> traces.size() > traced);
        assertEquals(101, traces.get(traced).get("CarId").getAsInt());

        // pulling up appends the second page
        activity.onPullUpToRefresh(null);
        TestSupport.waitFor(() -> products.getCount() == 8);

        // loan bar: 10% down payment
        LinearLayout rates = (LinearLayout) activity.findViewById(R.id.prolist_loan_view).findViewById(R.id.down_payment_options);
        // The second down-payment option cuts the total to 2 and the down payment to 1.20万: 10% of
        // 11.99万 is 1.199, shown as 1.20, just as the opening 30% gives 3.597, shown as 3.60.
        tapAndWaitForTotal(rates.getChildAt(1), 2);
        TestSupport.waitFor(() -> text(R.id.down_payment_text).equals("首付1.20万"));
        // The fourth option brings the total back to the opening 8 before the toggles are tried.
        tapAndWaitForTotal(rates.getChildAt(3), 8);

        // own brand, then promotions
        View conditions = activity.findViewById(R.id.condition_view);
        // The own-brand toggle acts as a switch: the first tap leaves 3 products, and the loop
        // checks that every one has company id 1; the second tap restores 8.
        tapAndWaitForTotal(conditions.findViewById(R.id.yx_self_view), 3);
        for (int i = 0; i < products.getCount(); i++) {
            assertEquals(1, ((ProListData.ProductInfo) products.getItem(i)).getCompanyId());
        }
        tapAndWaitForTotal(conditions.findViewById(R.id.yx_self_view), 8);
        // Promotions toggle the same way, 4 then 8, so the sort below runs on the full, unfiltered
        // list.
        tapAndWaitForTotal(conditions.findViewById(R.id.promotions_view), 4);
        tapAndWaitForTotal(conditions.findViewById(R.id.promotions_view), 8);

        // sort by monthly payment through the sort popup
        conditions.findViewById(R.id.together_sort_view).performClick();
        // The sort choices live in a PopupWindow, reached through the application shadow's latest
        // popup rather than the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sorts = (ListView) popup.getContentView().findViewById(R.id.sort_list);
        // The popup's list has no child views until the main looper runs layout; without this,
        // getChildAt(1) is null.
        shadowOf(Looper.getMainLooper()).idle();
        sorts.performItemClick(sorts.getChildAt(1), 1, 1);
        // Sorting keeps the total at 8, so the total text cannot signal the reload; the wait is on
        // the row order instead.
        TestSupport.waitFor(() -> isSortedByMonthly());
        assertEquals("月供最低", ((TextView) conditions.findViewById(R.id.together_sort_view).findViewById(R.id.tab_item_text)).getText().toString());
    }

    /**
     * Returns true when monthly payments never decrease from row to row, so an empty or one-row
     * list passes. Each payment is parsed with Long.parseLong, so a value with a decimal point
     * would throw rather than return false.
     */
    private boolean isSortedByMonthly() {
        for (int i = 1; i < products.getCount(); i++) {
            long before = Long.parseLong(((ProListData.ProductInfo) products.getItem(i - 1)).getMonthlyPayment());
            if (before > Long.parseLong(((ProListData.ProductInfo) products.getItem(i)).getMonthlyPayment())) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void rowOpensDetailsAndTheLinkOpensTheFinancialList() {
        open();
        TestSupport.waitFor(() -> products.getCount() == 6);
        ListView list = ((EndLoadListView) activity.findViewById(R.id.prolist_data)).getRefreshableView();
        // Adapter position 0 sits at list position headers. setSelection scrolls there, idle lays
        // it out, and the child index is that position minus the first visible one; e.g. with 1
        // header and first visible 1, the child is 0.
        int headers = list.getHeaderViewsCount();
        ProListData.ProductInfo first = (ProListData.ProductInfo) products.getItem(0);
        list.setSelection(headers);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(headers - list.getFirstVisiblePosition()), headers, 0);
        // The details screen is started for a result, so it is read with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewCarProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals((int) first.getId(), details.getIntExtra("productId", 0));
        assertEquals(101, details.getIntExtra("carId", 0));

        activity.findViewById(R.id.financial_info_more).performClick();
        Intent financial = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinancialInfoListActivity.class.getName(), financial.getComponent().getClassName());
        // The financial list gets price and down payment as plain number strings, matching the
        // "11.99" and "3.60" shown without their units.
        assertEquals("11.99", financial.getStringExtra(FinancialInfoListActivity.CAR_PRICE_KEY));
        assertEquals("3.60", financial.getStringExtra(FinancialInfoListActivity.DOWNPAYMENT_KEY));
    }
}
