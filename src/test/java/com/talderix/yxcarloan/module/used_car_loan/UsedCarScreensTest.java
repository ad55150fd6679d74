/*
 * Drives the used-car screens under Robolectric against the test server started in setUp, with the
 * city set to 201 before any screen is built. Every screen is opened through open, which records
 * its controller in opened so that tearDown can end them all after the test. Helpers read the
 * shown cars through the HeaderViewListAdapter that wraps UCarListAdapter, find footers after the
 * data rows, and poll with TestSupport.waitFor because the app loads its data asynchronously.
 * Screens hand each other intents: a test clicks, reads the intent the caller started from its
 * shadow, then opens the target with that intent, so the order of click, read and open matters.
 */
package com.talderix.yxcarloan.module.used_car_loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarBrandActivity;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarTypeActivity;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult.Category;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListAdapter;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.ui.UCarFilterActivity;
import com.talderix.yxcarloan.module.used_car_loan.home.ui.SecondHandCarFragment;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.view.EndLoadListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The used-car screens as the user walks them: the tab opens the list with a preset, the list
 * sorts, pages and shows its no-data holder, the filter screen counts and hands its choice back,
 * and a brand and series chosen from the list bar or the filter screen come back to it.
 * Beijing (201) has 23 cars in the seed.
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarScreensTest {

    /**
     * Every controller built through open, in build order; tearDown walks this list so that no
     * screen outlives its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The server must be running before any screen makes a request; the city is set here,
        // before any test builds a screen.
        TestSupport.startServer();
        CityListModel.getInstance().setMyCity(new CityList.City(201, "北京", "beijing"));
    }

    /** Closes every screen (the list leaves the shared filters, the tab stops its ticker). */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop, destroy follows the lifecycle backwards from the resumed state that
            // setup() leaves each screen in.
            controller.pause().stop().destroy();
        }
    }

    private <A extends Activity> ActivityController<A> open(Class<A> type, Intent intent) {
        // setup() carries the screen through create, start and resume, so the screen that comes
        // back is laid out and showing.
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    private ActivityController<UCarListActivity> openList(UCarListActivity.ActivityInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UCarListActivity.class);
        intent.putExtra(BaseAppCompatActivity.EXTRA_ACTIVITY_INFO, info);
        return open(UCarListActivity.class, intent);
    }

    private static ListView listOf(Activity list) {
        // lv_info is the EndLoadListView wrapper; its rows live in the ListView it returns.
        return ((EndLoadListView) list.findViewById(R.id.lv_info)).getRefreshableView();
    }

    /** The cars the list shows (its adapter under the headers). */
    private static List<UCarListResult> cars(Activity list) {
        List<UCarListResult> out = new ArrayList<>();
        // The header-wrapped adapter is only there once the list has attached it; until then the
        // result is empty, so waitFor polls can call this safely from the start.
        if (listOf(list).getAdapter() instanceof HeaderViewListAdapter) {
            // The wrapped adapter holds only the data rows, so index 0 is the first car and not a
            // header.
            UCarListAdapter adapter = (UCarListAdapter) ((HeaderViewListAdapter) listOf(list).getAdapter()).getWrappedAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                out.add(adapter.getItem(i));
            }
        }
        return out;
    }

    /** The list's footer holding the view id, or null. */
    private static View footerWith(Activity list, int id) {
        ListView view = listOf(list);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) view.getAdapter();
        // Footers come after the headers and the data rows; with, say, 1 header and 20 cars the
        // scan starts at 21 and runs to adapter.getCount().
        for (int i = view.getHeaderViewsCount() + adapter.getWrappedAdapter().getCount(); i < adapter.getCount(); i++) {
            // For a footer position, getView with no convertView gives back the footer view
            // itself.
            View footer = adapter.getView(i, null, view);
            if (footer != null && footer.findViewById(id) != null) {
                return footer;
            }
        }
        // Null means no footer holds the id; the no-data test relies on this to see that the
        // holder is gone.
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until exactly count cars are shown and every full name contains name. A list still
     * showing its old 20 rows, or a half-finished reload, keeps the wait going.
     */
    private static void waitForCars(Activity list, int count, String name) {
        TestSupport.waitFor(() -> {
            List<UCarListResult> cars = cars(list);
            if (cars.size() != count) {
                return false;
            }
            for (UCarListResult car : cars) {
                // contains, not equals, because a full name carries more than the series name.
                if (!car.CarFullName.contains(name)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Walks the brand screen the caller opened, then the series screen (the brand's first series),
     * and returns what the series screen sends back.
     */
    private Intent chooseBrandAndSeries(Activity caller, int from, String brand) {
        // Takes the intent the caller last started, so the click that opens the brand screen must
        // come before this call.
        Intent brandIntent = shadowOf(caller).getNextStartedActivity();
        assertEquals(UsedCarChooseCarBrandActivity.class.getName(), brandIntent.getComponent().getClassName());
        // from tells the brand screen who opened it: this file passes 0 from the list bar and 1
        // from the filter screen.
        assertEquals(from, brandIntent.getIntExtra("from", -1));
        Activity brands = open(UsedCarChooseCarBrandActivity.class, brandIntent).get();
        ListView brandList = (ListView) brands.findViewById(R.id.brand_list);
        // More than ten rows means the brand list has finished loading.
        TestSupport.waitFor(() -> brandList.getAdapter().getCount() > 10);
        int position = -1;
        // Only LetterBrand rows are compared by name; rows of any other type are passed over.
        for (int i = 0; i < brandList.getAdapter().getCount(); i++) {
            Object item = brandList.getAdapter().getItem(i);
            if (item instanceof ChooseCar.FirstLetterBrand.LetterBrand
                    && brand.equals(((ChooseCar.FirstLetterBrand.LetterBrand) item).getName())) {
                position = i;
            }
        }
        TestSupport.clickRow(brandList, position);

        // The brand screen starts the series screen for a result, and its intent carries the
        // chosen brand.
        Activity types = open(UsedCarChooseCarTypeActivity.class,
                shadowOf(brands).getNextStartedActivityForResult().intent).get();
        ListView serials = (ListView) types.findViewById(R.id.serial_list);
        // "不限车系", the maker, its first series
        TestSupport.waitFor(() -> serials.getAdapter().getCount() >= 3);
        // Row 2 is the first series, after the two rows named in the comment above.
        TestSupport.clickRow(serials, 2);
        // Picking a series finishes the series screen. The way back to the caller is the intent it
        // starts next, which is what this method returns.
        assertTrue(types.isFinishing());
        return shadowOf(types).getNextStartedActivity();
    }

    /** The grid item showing the name. */
    private static View pick(GridView grid, String name) {
        // Each item is built with getView apart from the grid, and its layout child is returned as
        // the view to click.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.text)).getText().toString())) {
                return item.findViewById(R.id.layout);
            }
        }
        // A name that no item shows fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    @Test
    public void homeEntryShowsTheTabWhoseEntriesOpenTheListWithTheirChoice() {
        // Written before the main screen is built, so the value is already stored when that screen
        // starts.
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
        MainActivity main = open(MainActivity.class, null).get();
        FragmentManager fragments = main.getSupportFragmentManager();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.bottom_bar);
        // The home's 二手车 sugar bean shows the used-car part in the main screen; the four tabs stay.
        View home = fragments.findFragmentByTag("bottom_bar_tab_0").getView();
        // A one-element array, so the lambda can store the slot it finds.
        View[] usedCar = new View[1];
        TestSupport.waitFor(() -> {
            for (int id : new int[]{R.id.ll_td_1, R.id.ll_td_2, R.id.ll_td_3, R.id.ll_td_4}) {
                // A slot's tag holds its sugar bean once the home has loaded; the wait ends when a
                // slot titled 二手车 turns up.
                Object bean = home.findViewById(id).getTag();
                if (bean instanceof Sugarbean && "二手车".equals(((Sugarbean) bean).getSugarTitle())) {
                    usedCar[0] = home.findViewById(id);
                }
            }
            return usedCar[0] != null;
        });
        usedCar[0].performClick();
        // The tab is taken to be the last fragment the manager holds, the one the click just
        // added.
        SecondHandCarFragment tab = (SecondHandCarFragment) fragments.getFragments().get(fragments.getFragments().size() - 1);
        assertTrue(tab.isVisible() && !fragments.findFragmentByTag("bottom_bar_tab_0").isVisible());
        assertEquals(4, bar.getChildCount());
        assertEquals(main.getString(R.string.used_car_loan), text(main, R.id.title_center_text));

        // The tab's content is also an EndLoadListView; its body is the first row after the
        // headers.
        ListView page = ((EndLoadListView) tab.getView().findViewById(R.id.list_view)).getRefreshableView();
        // Three conditions are polled together: the wrapped adapter is attached, there is a row
        // after the headers, and that row contains gv_level. Earlier states of the list fail at
        // least one of them.
        TestSupport.waitFor(() -> page.getAdapter() instanceof HeaderViewListAdapter
                && page.getAdapter().getCount() > page.getHeaderViewsCount()
                && ((View) page.getAdapter().getItem(page.getHeaderViewsCount())).findViewById(R.id.gv_level) != null);
        View body = (View) page.getAdapter().getItem(page.getHeaderViewsCount());
        // These fixed counts check the level grid and the publish list against the seed data.
        assertEquals(3, ((GridView) body.findViewById(R.id.gv_level)).getAdapter().getCount());
        assertEquals(5, ((ListView) body.findViewById(R.id.lv_publish)).getAdapter().getCount());
        assertTrue(((ViewGroup) tab.getView().findViewById(R.id.ll_trade_layout)).getChildCount() > 0);

        // A price pick, then a hot brand: each opens the list with that choice.
        pick((GridView) body.findViewById(R.id.gv_price), "5-8万").performClick();
        // Each pick starts the list screen from the main screen, and the test opens the list with
        // that same intent.
        UCarListActivity byPrice = open(UCarListActivity.class, shadowOf(main).getNextStartedActivity()).get();
        TestSupport.waitFor(() -> !cars(byPrice).isEmpty() && cars(byPrice).stream().allMatch(car -> {
            // FullPayment is a price in 万, such as "6.50万". Stripping 万 gives 6.5, which must lie
            // between 5 and 8 inclusive.
            double price = Double.parseDouble(car.FullPayment.replace("万", ""));
            return price >= 5 && price <= 8;
        }));
        pick((GridView) body.findViewById(R.id.gv_brand), "丰田").performClick();
        // Every car shown after the brand pick must carry that brand in its full name.
        UCarListActivity byBrand = open(UCarListActivity.class, shadowOf(main).getNextStartedActivity()).get();
        TestSupport.waitFor(() -> !cars(byBrand).isEmpty() && cars(byBrand).stream().allMatch(car -> car.CarFullName.contains("丰田")));
        byBrand.findViewById(R.id.tv_more).performClick();
        // On the list, tv_more opens the filter screen.
        assertEquals(UCarFilterActivity.class.getName(), shadowOf(byBrand).getNextStartedActivity().getComponent().getClassName());

        // The first tab, already the current one, shows the home again.
        bar.getChildAt(0).performClick();
        // Runs the fragment transaction queued by the tab click before visibility is checked.
        fragments.executePendingTransactions();
        assertTrue(fragments.findFragmentByTag("bottom_bar_tab_0").isVisible() && !tab.isVisible());
    }

    @Test
    public void listShowsNoDataHolderThenSortsAndPages() {
        // Opened with 跑车, which no Beijing car is: the no-data holder, whose button drops the filters.
        UCarListActivity.ActivityInfo info = new UCarListActivity.ActivityInfo();
        // Adding a selected level category with key l4 and value 4 to levelSelected opens the list
        // with that level already filtered.
        Category sports = new Category();
        sports.CategoryKey = "l4";
        sports.CategoryVal = "4";
        sports.IsSelected = true;
        info.levelSelected.add(sports);
        UCarListActivity list = openList(info).get();
        // When no car matches, the list shows a footer holding tv_clear_filter in place of rows.
        TestSupport.waitFor(() -> footerWith(list, R.id.tv_clear_filter) != null);
        assertTrue(cars(list).isEmpty());

        footerWith(list, R.id.tv_clear_filter).findViewById(R.id.tv_clear_filter).performClick();
        // 20 is one page. The city has 23 cars, so the remaining 3 come with the next page.
        TestSupport.waitFor(() -> cars(list).size() == 20);
        assertNull(footerWith(list, R.id.tv_clear_filter));

        // 排序 -> 价格最低 from the bar's drop-down
        list.findViewById(R.id.tv_sort).performClick();
        // The sort drop-down is a PopupWindow, and Robolectric keeps the one shown last.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup options = (ViewGroup) popup.getContentView();
        // The options are children of the popup's content view, and child 2 is 价格最低.
        assertEquals("价格最低", ((TextView) options.getChildAt(2)).getText().toString());
        options.getChildAt(2).performClick();
        // Sorted lowest price first, the cheapest car, 2.20万, leads the list.
        TestSupport.waitFor(() -> cars(list).size() == 20 && "2.20万".equals(cars(list).get(0).FullPayment));
        assertEquals("价格最低", text(list, R.id.tv_sort));

        // the end of the list loads the rest
        list.onPullUpToRefresh(null);
        TestSupport.waitFor(() -> cars(list).size() == 23);
        // In ascending order the last of the 23 cars is the dearest, at 28.80万.
        assertEquals("28.80万", cars(list).get(22).FullPayment);
    }

    @Test
    public void filterScreenFromTheListCountsItsChoiceAndTheListReloads() {
        // An empty ActivityInfo opens the list with no filter.
        UCarListActivity list = openList(new UCarListActivity.ActivityInfo()).get();
        TestSupport.waitFor(() -> cars(list).size() == 20);

        list.findViewById(R.id.tv_more).performClick();
        // The list starts the filter screen for a result, with the request code used further down.
        Intent filterIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<UCarFilterActivity> filterController = open(UCarFilterActivity.class, filterIntent);
        UCarFilterActivity filter = filterController.get();
        // The confirm button shows the match count; with nothing chosen it is all 23 cars.
        TestSupport.waitFor(() -> text(filter, R.id.tv_confirm).equals("查看23辆车源"));

        // 级别 SUV (不限, 轿车, SUV, ...)
        ViewGroup level = (ViewGroup) filter.findViewById(R.id.fl_level).findViewById(R.id.ll_options);
        ((ViewGroup) level.getChildAt(0)).getChildAt(2).performClick();
        // Choosing the SUV level narrows 23 cars to 7.
        TestSupport.waitFor(() -> text(filter, R.id.tv_confirm).equals("查看7辆车源"));

        // 品牌 哈弗 and its series come back to the filter screen: 4 SUVs.
        ((ViewGroup) filter.findViewById(R.id.fl_brand)).getChildAt(0).performClick();
        // from 1, because the brand screen was opened by the filter screen.
        Intent back = chooseBrandAndSeries(filter, 1, "哈弗");
        assertEquals(UCarFilterActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the series screen's intent to the filter screen that is already running,
        // through onNewIntent, instead of building a new screen.
        filterController.newIntent(back);
        // Adding the brand and series on top of the SUV level narrows 7 cars to 4.
        TestSupport.waitFor(() -> text(filter, R.id.tv_confirm).equals("查看4辆车源"));
        assertEquals("哈弗 哈弗H6", text(filter, R.id.tv_brand_name));

        filter.findViewById(R.id.tv_confirm).performClick();
        // Confirm sets the filter screen's result and finishes it.
        assertTrue(filter.isFinishing());
        // Straight to the list's onActivityResult: receiveResult would find the screen by the intent,
        // and the series screen's later start of the filter screen took that intent over.
        ReflectionHelpers.callInstanceMethod(Activity.class, list, "onActivityResult",
                ClassParameter.from(int.class, UCarListActivity.REQUESTCODE_CHANGEFILTER),
                ClassParameter.from(int.class, shadowOf(filter).getResultCode()),
                ClassParameter.from(Intent.class, shadowOf(filter).getResultIntent()));
        // The list reloads with the returned filter: 4 cars, every one of that series.
        waitForCars(list, 4, "哈弗H6");
        // The bar's brand slot now shows the chosen series.
        assertEquals("哈弗H6", text(list, R.id.tv_brand));
    }

    @Test
    public void brandAndSeriesChosenFromTheListBarComeBackToTheList() {
        // The controller is kept so the series screen's intent can be delivered with newIntent.
        ActivityController<UCarListActivity> controller = openList(new UCarListActivity.ActivityInfo());
        UCarListActivity list = controller.get();
        TestSupport.waitFor(() -> cars(list).size() == 20);

        list.findViewById(R.id.tv_brand).performClick();
        // from 0, because the brand screen was opened from the list bar.
        Intent back = chooseBrandAndSeries(list, 0, "大众");
        // The series screen starts the list screen again, which then receives that intent as a new
        // intent.
        assertEquals(UCarListActivity.class.getName(), back.getComponent().getClassName());
        controller.newIntent(back);
        // The reloaded list shows the chosen series only: 4 cars.
        waitForCars(list, 4, "朗逸");
        assertEquals("朗逸", text(list, R.id.tv_brand));
    }
}
