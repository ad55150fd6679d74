package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarAdapter;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.budgetfiltercar.view.BudgetFilterConditionActivity;
import com.talderix.yxcarloan.car.budget_car_choose.ui.ChooseCarBrandActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.view.EndLoadListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The budget filter screens: on the condition screen each tap on a term or brand recounts the
 * matching cars, and the count button opens the result list with the choice; on the list, the
 * brand tab chooses a brand and the list refilters.
 */
@RunWith(RobolectricTestRunner.class)
public class BudgetScreensTest {

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    /** The first clickable row of the condition block titled title, at position. */
    private static View cell(ViewGroup content, String title, int position) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View block = content.getChildAt(i);
            TextView blockTitle = (TextView) block.findViewById(R.id.condition_title);
            if (blockTitle != null && title.equals(blockTitle.getText().toString())) {
                return ((RecyclerView) block.findViewById(R.id.condition_grid)).getChildAt(position);
            }
        }
        throw new AssertionError(title + " not shown");
    }

    @Test
    public void conditionsRecountAndOpenTheList() {
        ActivityController<BudgetFilterConditionActivity> controller = Robolectric.buildActivity(BudgetFilterConditionActivity.class);
        // the count is shown only while the screen is the task's top
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), BudgetFilterConditionActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));
        BudgetFilterConditionActivity activity = controller.setup().get();
        TextView total = (TextView) activity.findViewById(R.id.budget_total_view);
        TestSupport.waitFor(() -> total.getText().toString().equals("查看8个车系"));
        LinearLayout content = (LinearLayout) activity.findViewById(R.id.condition_contentview);
        // every choice is laid out, also in a block that the screen's bottom cuts
        assertEquals("60期", ((TextView) cell(content, "期限", 4)).getText().toString());

        // 级别 MPV has no car; 不限 lists all again
        cell(content, "级别", 3).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("暂无符合条件的车"));
        cell(content, "级别", 0).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("查看8个车系"));
        // 10-15万
        cell(content, "价格", 2).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("查看4个车系"));
        // 大众 (after "不限")
        cell(content, "品牌", 5).performClick();
        TestSupport.waitFor(() -> total.getText().toString().equals("查看1个车系"));
        assertEquals("大众", ((TextView) activity.findViewById(R.id.brand_choose_textview)).getText().toString());

        total.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(BudgetFilterCarActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("大众", list.getStringExtra(BudgetFilterCarActivity.BUDGET_BRAND_NAME_KEY));

        // the list opened with that choice
        BudgetFilterCarActivity cars = Robolectric.buildActivity(BudgetFilterCarActivity.class, list).setup().get();
        ListView rows = ((EndLoadListView) cars.findViewById(R.id.list_view)).getRefreshableView();
        TestSupport.waitFor(() -> rows.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        BudgetFilterCarAdapter adapter = (BudgetFilterCarAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        assertEquals("朗逸", ((BudgetFilterCarDataModel.BudgetObj) adapter.getItem(0)).getCarSerialShowName());
        // the tabs fill in when the conditions arrive, which is a call of its own
        TestSupport.waitFor(() -> "大众".equals(((TextView) cars.findViewById(R.id.budget_brand_text)).getText().toString()));

        // a row, after the list's headers, opens the product list of its car
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent products = shadowOf(cars).getNextStartedActivity();
        assertEquals(ProListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals(((BudgetFilterCarDataModel.BudgetObj) adapter.getItem(0)).getCarId(), products.getIntExtra("carId", -1));
    }

    @Test
    public void listTabsRefilterAndTheBrandTabChoosesABrand() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BudgetFilterCarActivity.openActivity(caller, "2", 3, true);
        BudgetFilterCarActivity cars = Robolectric.buildActivity(BudgetFilterCarActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView rows = ((EndLoadListView) cars.findViewById(R.id.list_view)).getRefreshableView();
        // 15-25万: the serials whose price range reaches into it; 宝马3系 from 29.99 does not
        TestSupport.waitFor(() -> rows.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 6);

        // the brand tab takes taps once the conditions have arrived, a call of its own
        TestSupport.waitFor(() -> cars.findViewById(R.id.brand_layout).hasOnClickListeners());
        cars.findViewById(R.id.brand_layout).performClick();
        ShadowActivityHelper.assertStartedForResult(cars, ChooseCarBrandActivity.class, ChooseCarBrandActivity.REQUEST_CODE);
        Intent chosen = new Intent().putExtra("chooseBrandId", 4).putExtra("chooseBrandName", "比亚迪");
        shadowOf(cars).receiveResult(new Intent(cars, ChooseCarBrandActivity.class), Activity.RESULT_OK, chosen);
        TestSupport.waitFor(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        BudgetFilterCarAdapter adapter = (BudgetFilterCarAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        assertEquals("宋PLUS", ((BudgetFilterCarDataModel.BudgetObj) adapter.getItem(0)).getCarSerialShowName());
        assertEquals("比亚迪", ((TextView) cars.findViewById(R.id.budget_brand_text)).getText().toString());
    }

    /** Checks what the screen started for a result. */
    private static final class ShadowActivityHelper {
        static void assertStartedForResult(Activity activity, Class<?> screen, int requestCode) {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(screen.getName(), started.intent.getComponent().getClassName());
            assertEquals(requestCode, started.requestCode);
        }
    }
}
