/*
 * Drives SearchActivity for both search types, and ChooseCarTypeActivity, against the server
 * started once for the class. openSearch passes a SearchActivity.ActivityInfo under
 * BaseAppCompatActivity.EXTRA_ACTIVITY_INFO and keeps the activity in the activity field, which
 * the list, type and text lookups read. The RecyclerView helpers run the main looper before
 * reaching a view holder, because rows are bound only after layout. Search history lives in the
 * HistorySearchDBUtils store and is read back through history(). The first test seeds it
 * asynchronously and waits; the second waits for a tapped suggestion to be written.
 */
package com.talderix.yxcarloan.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talderix.sqllite.dbManager.HistorySearchDBUtils;
import com.talderix.sqllite.entity.HistorySearchDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.search.activity.SearchActivity;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The search screen (hot searches, the stored history, suggestions and where a tap leads) and the
 * car-type choice screen, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /**
     * Runs before the application is created, as in the product screen tests.
     */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    private Activity activity;

    /**
     * Type 0 opens the new-car search and type 1 the used-car search, as shown by where a tapped
     * row leads in the tests.
     */
    private SearchActivity openSearch(int type) {
        SearchActivity.ActivityInfo info = new SearchActivity.ActivityInfo();
        info.searchType = type;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        intent.putExtra(BaseAppCompatActivity.EXTRA_ACTIVITY_INFO, info);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        activity = search;
        return search;
    }

    private RecyclerView list(int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Returns 0 while no adapter is set, so waits can poll before the first load binds one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's text once laid out. */
    private static String row(RecyclerView list, int position, int textId) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a row not yet laid out, hence the idle
        // before it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(textId)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<HistorySearchDB> history() {
        return HistorySearchDBUtils.getInstance(RuntimeEnvironment.getApplication()).getData();
    }

    /**
     * Sets the text directly; the screen reacts to the text change, as the suggestion wait after
     * each call shows.
     */
    private void type(String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
    }

    @Test
    public void newCarSearchShowsHotAndStoredHistoryAndClearsIt() {
        HistorySearchDB stored = new HistorySearchDB();
        stored.setSerialId("21");
        stored.setKeyWord("丰田 卡罗拉");
        stored.setType("serial");
        // asynInsertData writes in the background, so the next line waits for the stored row
        // before opening the screen.
        HistorySearchDBUtils.getInstance(RuntimeEnvironment.getApplication()).asynInsertData(stored);
        TestSupport.waitFor(() -> history().size() == 1);

        openSearch(0);
        RecyclerView hot = list(R.id.hot_search_gridview_id);
        // The new-car search shows 6 hot entries; the used-car test below expects 5.
        TestSupport.waitFor(() -> count(hot) == 6);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hot_search_layout_id).getVisibility());
        assertEquals("朗逸", row(hot, 0, R.id.tv_hot_search));
        RecyclerView his = list(R.id.history_search_listview_id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_search_layout_id).getVisibility());
        assertEquals("丰田 卡罗拉", row(his, 0, R.id.tv_history_keyword));

        // a stored search opens its product list
        tapRow(his, 0);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProListActivity.class.getName(), result.getComponent().getClassName());
        // The stored serial id "21" is a string but reaches the product list as the int extra
        // SerialId 21.
        assertEquals(21, result.getIntExtra("SerialId", 0));

        // Clearing is checked with no wait: the layout is hidden and the store is empty as soon as
        // the click returns.
        activity.findViewById(R.id.history_clean_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.history_search_layout_id).getVisibility());
        assertTrue(history().isEmpty());
    }

    @Test
    public void typingShowsSuggestionsAndATapIsKeptAndOpensTheProductList() {
        openSearch(0);
        // the keyboard's search key on an empty box is refused
        ((EditText) activity.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入品牌或车系", ShadowToast.getTextOfLatestToast());

        type("朗");
        RecyclerView asso = list(R.id.asso_result_listview_id);
        TestSupport.waitFor(() -> count(asso) == 1);
        assertTrue(asso.isShown());
        assertFalse(activity.findViewById(R.id.hot_search_gridview_id).isShown());
        // The clear mark appears once the box holds text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_search_clear).getVisibility());
        assertEquals("大众 朗逸", row(asso, 0, R.id.tv_asso_name));

        tapRow(asso, 0);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProListActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(11, result.getIntExtra("SerialId", 0));
        // A suggestion tap also passes sourceId "949" along with the serial.
        assertEquals("949", result.getStringExtra("sourceId"));
        // The tapped suggestion is written to history asynchronously, with serial id "11" kept as
        // a string.
        TestSupport.waitFor(() -> history().size() == 1);
        assertEquals("大众 朗逸", history().get(0).getKeyWord());
        assertEquals("11", history().get(0).getSerialId());

        // the clear mark empties the box: hot searches and the new history come back
        activity.findViewById(R.id.tv_search_clear).performClick();
        // Runs the looper so the cleared box's effects (empty suggestions, hot searches shown,
        // history reloaded) are applied before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.et_search)).getText().toString());
        assertEquals(0, count(asso));
        assertTrue(activity.findViewById(R.id.hot_search_gridview_id).isShown());
        assertEquals("大众 朗逸", row(list(R.id.history_search_listview_id), 0, R.id.tv_history_keyword));
    }

    @Test
    public void usedCarSearchShowsUsedHotCarsAndASuggestionOpensTheUsedCarList() {
        openSearch(1);
        RecyclerView hot = list(R.id.hot_search_gridview_id);
        TestSupport.waitFor(() -> count(hot) == 5);
        // Position 4 is the last of the 5 used-car hot entries.
        assertEquals("捷达", row(hot, 4, R.id.tv_hot_search));

        type("朗");
        RecyclerView asso = list(R.id.asso_result_listview_id);
        TestSupport.waitFor(() -> count(asso) == 1);
        tapRow(asso, 0);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCarListActivity.class.getName(), result.getComponent().getClassName());
        // The used-car list receives one SearchResultFinishBean parcelable under "param" rather
        // than separate extras.
        SearchResultFinishBean bean = result.getParcelableExtra("param");
        assertEquals("11", bean.getmBrandSerialId());
        assertEquals("大众 朗逸", bean.getmBrandSerialName());
    }

    @Test
    public void carTypeChoiceListsTypesWithDealerPricesAndHandsBackTheChoice() {
        ChooseCarTypeActivity.ActivityInfo info = new ChooseCarTypeActivity.ActivityInfo();
        info.brandId = "1";
        info.brandName = "大众";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCarTypeActivity.class);
        intent.putExtra(BaseAppCompatActivity.EXTRA_ACTIVITY_INFO, info);
        ChooseCarTypeActivity choose = Robolectric.buildActivity(ChooseCarTypeActivity.class, intent).setup().get();
        activity = choose;
        // Gives the screen a calling activity, as when SearchActivity starts it for a result; the
        // result code and intent are then read from the shadow.
        shadowOf(choose).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), SearchActivity.class));

        ListView serials = (ListView) choose.findViewById(R.id.lv_serial);
        // More than one item is needed because item 0 is the manufacturer header, not a serial.
        TestSupport.waitFor(() -> serials.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上汽大众", ((TextView) serials.getChildAt(0).findViewById(R.id.tv_header)).getText().toString());
        assertEquals("朗逸", ((TextView) serials.getChildAt(1).findViewById(R.id.tv_row_title)).getText().toString());
        // Serial rows show their price range, here 11.99-15.49万.
        assertEquals("11.99-15.49万", ((TextView) serials.getChildAt(1).findViewById(R.id.tv_row_sub)).getText().toString());

        // Tapping a serial opens the car panel and loads its cars into lv_car, with the same
        // header-first layout.
        serials.performItemClick(serials.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.fl_car_panel).getVisibility());
        ListView cars = (ListView) choose.findViewById(R.id.lv_car);
        TestSupport.waitFor(() -> cars.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView car = (TextView) cars.getChildAt(1).findViewById(R.id.tv_row_sub);
        // The row text is the failure message. Only the ending is checked, because the dealer
        // average price 10.99万 is appended to the rest of the row.
        assertTrue(car.getText().toString(), car.getText().toString().endsWith("经销商均价 10.99万"));

        cars.performItemClick(cars.getChildAt(1), 1, 1);
        // Choosing a car sets RESULT_OK with car 101, serial 11 and its name, then finishes the
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent data = shadowOf(choose).getResultIntent();
        assertEquals(101, data.getIntExtra(ChooseCarTypeActivity.RESULT_CAR_ID, 0));
        assertEquals(11, data.getIntExtra(ChooseCarTypeActivity.RESULT_SERIAL_ID, 0));
        assertEquals("朗逸", data.getStringExtra(ChooseCarTypeActivity.RESULT_SERIAL_NAME));
        assertTrue(choose.isFinishing());
    }
}
