/*
 * Exercises the home tab, hosted alone through HomeTestSupport or inside MainActivity. load()
 * starts a refresh and waits until the pull-to-refresh view stops refreshing, which is taken as
 * the sign that every part has answered, and count() reads a RecyclerView's item count. The tests
 * check each part's contents for a guest in Beijing, the message dot and a notification for a
 * signed-in user, the lists opened from hot cars, recommendations and brands, and the budget lists
 * opened by the operation slots and condition rows. Each opened screen is caught as the next
 * started intent, then built with Robolectric to check what it shows.
 */
package com.talderix.yxcarloan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarAdapter;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.ui.home.homeFragment;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.view.EndLoadListView;
import com.talderix.yxcarloan.view.XPointBanner;
import com.talderix.yxcarloan.view.marquee.XMarqueeView;
import com.talderix.yxcarloan.view.webview.WebViewActivity;

import org.greenrobot.eventbus.c;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tab (homeFragment) loads its parts from the stand-in through NewCarPresenter and the ad presenters. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void tearDown() {
        HomeTestSupport.closeHosts();
    }

    /** Pulls the home and waits until every part answered. */
    static View load(homeFragment home) {
        // host() commits the fragment with commitNow, so its view already exists here.
        View root = home.getView();
        PullToRefreshScrollView refresh = root.findViewById(R.id.refresh_scrollview);
        home.update();
        // update() must start the refresh at once; asserting it first proves the wait below waits
        // on this pull and not on an earlier finished one.
        assertTrue(refresh.isRefreshing());
        TestSupport.waitFor(() -> !refresh.isRefreshing());
        return root;
    }

    static int count(View root, int listId) {
        // The adapter's count covers every item, including rows not laid out.
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void loadsEveryPartPullsAgainAndABannerOpensItsPage() {
        TestSupport.signOut();
        CityListModel.getInstance().setMyCity(new CityList.City(201, "北京", "beijing"));
        homeFragment home = HomeTestSupport.host(new homeFragment());
        View root = load(home);

        assertEquals("北京", HomeTestSupport.text(root, R.id.tv_location));
        // top banner: the two ads of type 4; the catalogue's nine brands and 更多; four price and four type conditions
        assertEquals(2, ((ViewPager) ((XPointBanner) root.findViewById(R.id.top_banner)).getChildAt(0)).getAdapter().getCount());
        // Nine brands plus the 更多 entry make 10; four price and four type conditions make 8.
        assertEquals(10, count(root, R.id.rl_pinpai));
        assertEquals(8, count(root, R.id.rl_tiaojian));
        // hot cars of Beijing (the Model 3 is offered in Beijing), sugar beans of the Android terminal by priority
        assertEquals(5, count(root, R.id.rl_jia_nian_hua));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_sugar).getVisibility());
        assertEquals("预算选车", HomeTestSupport.text(root, R.id.tv_td_1));
        assertEquals(View.VISIBLE, root.findViewById(R.id.sdv_yy_3).getVisibility());
        assertNotNull(((XMarqueeView) root.findViewById(R.id.xm_hot_list)).getAdapter());
        assertNotNull(((XMarqueeView) root.findViewById(R.id.xm_apply_list)).getAdapter());
        assertEquals(View.VISIBLE, root.findViewById(R.id.middle_banner).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.foot_ad_banner).getVisibility());
        assertEquals(2, count(root, R.id.rl_xiaoxin_tuijian));
        // a guest has no message center dot
        assertEquals(View.INVISIBLE, root.findViewById(R.id.iv_no_red_message).getVisibility());

        // pulling again replaces the recommendations instead of adding to them
        load(home);
        // Still 2 after the second load, so each refresh replaces the list's items.
        assertEquals(2, count(root, R.id.rl_xiaoxin_tuijian));

        // a tap on the middle banner opens the page its ad names
        ViewPager pager = (ViewPager) ((XPointBanner) root.findViewById(R.id.middle_banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        // The page starts through the application, so the intent is read from the application's
        // shadow, not an activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(WebViewActivity.URL_KEY).endsWith("/h5/credit.html"));
    }

    /** A signed-in user with unread messages sees the dot; a tapped notification opens its message's page. */
    @Test
    public void signedInUserSeesTheDotAndANotificationOpensItsPage() {
        TestSupport.signIn();
        CityListModel.getInstance().setMyCity(new CityList.City(201, "北京", "beijing"));
        homeFragment home = HomeTestSupport.host(new homeFragment());
        View root = load(home);
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_no_red_message).getVisibility());

        // The event carries message id p2; the hosted home answers it by starting WebViewActivity
        // with that message's page and share title.
        BaseResponseEvent<String> click = new BaseResponseEvent<>();
        click.setResponseData("p2");
        c.a().b("event_bus_click_notify", click);
        // peekNextStartedActivity only looks, so the intent is still there for
        // getNextStartedActivity to take next.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(WebViewActivity.URL_KEY).endsWith("/h5/bangzhu_zhongxin.html"));
        WebViewShare share = (WebViewShare) open.getSerializableExtra(WebViewActivity.SHARE_KEY);
        assertEquals("还款提醒功能上线", share.getTitle());
    }

    /** A hot car, a recommendation and a brand of the main screen's home each lead to a list with their car's products. */
    @Test
    public void hotCarRecommendationAndBrandOpenListsWithTheirProducts() {
        TestSupport.signOut();
        // Stored before MainActivity is built, so the screen reads it during setup().
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView hot = main.findViewById(R.id.rl_jia_nian_hua);
        RecyclerView liked = main.findViewById(R.id.rl_xiaoxin_tuijian);
        RecyclerView brands = main.findViewById(R.id.rl_pinpai);
        // All three lists must have items before rows can be tapped.
        TestSupport.waitFor(() -> hot.getAdapter().getItemCount() > 0 && liked.getAdapter().getItemCount() > 0
                && brands.getAdapter().getItemCount() > 0);

        // row() lays the list out first; a list that was never laid out has no view holders to
        // tap.
        HomeTestSupport.row(hot, 0).performClick();
        // getNextStartedActivity takes the intent off the queue, so each tap's intent is read
        // exactly once, in order.
        assertEquals("卡罗拉", listedCar(shadowOf(main).getNextStartedActivity()));
        HomeTestSupport.row(liked, 0).performClick();
        assertEquals("卡罗拉", listedCar(shadowOf(main).getNextStartedActivity()));

        // a brand: its series, then a car type of it
        HomeTestSupport.row(brands, 0).performClick();
        ChooseCarTypeActivity types = Robolectric.buildActivity(ChooseCarTypeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView serials = types.findViewById(R.id.lv_serial);
        // Waiting for more than one row makes sure row 1 exists before it is clicked.
        TestSupport.waitFor(() -> serials.getAdapter().getCount() > 1);
        TestSupport.clickRow(serials, 1);
        ListView cars = types.findViewById(R.id.lv_car);
        TestSupport.waitFor(() -> cars.getAdapter().getCount() > 1);
        TestSupport.clickRow(cars, 1);
        // This intent comes from the car type screen, which started the product list, not from
        // main.
        assertEquals("朗逸", listedCar(shadowOf(types).getNextStartedActivity()));
        // MainActivity is not in the hosts list, so this test tears it down itself.
        controller.pause().stop().destroy();
    }

    /** The operation slots 零首付 and 全部SUV and the 按车型 SUV pick open the budget list with their choice. */
    @Test
    public void budgetShortcutsListOnlyTheirCars() {
        TestSupport.signOut();
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView conditions = main.findViewById(R.id.rl_tiaojian);
        // A tag on the third slot is taken as the sign its data is bound; the eight conditions
        // must also be there before row 5 is tapped.
        TestSupport.waitFor(() -> main.findViewById(R.id.sdv_yy_3).getTag() != null && conditions.getAdapter().getItemCount() == 8);

        main.findViewById(R.id.sdv_yy_3).performClick();
        BudgetFilterCarAdapter suvs = budgetList(shadowOf(main).getNextStartedActivity(), 2);
        assertEquals("宋PLUS", ((BudgetFilterCarDataModel.BudgetObj) suvs.getItem(0)).getCarSerialShowName());
        assertEquals("哈弗H6", ((BudgetFilterCarDataModel.BudgetObj) suvs.getItem(1)).getCarSerialShowName());
        // 轿车, SUV, ... after the four prices
        HomeTestSupport.row(conditions, 5).performClick();
        assertEquals("哈弗H6", ((BudgetFilterCarDataModel.BudgetObj) budgetList(shadowOf(main).getNextStartedActivity(), 2).getItem(1)).getCarSerialShowName());

        // every serial has the 0% product of 平安零首付; its row opens the product list at 0% down
        main.findViewById(R.id.sdv_yy_1).performClick();
        // Eight serials carry that product, and each row's down payment rate must be exactly 0.
        BudgetFilterCarAdapter zeroDown = budgetList(shadowOf(main).getNextStartedActivity(), 8);
        for (int i = 0; i < 8; i++) {
            assertEquals(0f, ((BudgetFilterCarDataModel.BudgetObj) zeroDown.getItem(i)).getDownPaymentRate(), 0f);
        }
        // lastList is the budget screen that the budgetList call just above built, so this line
        // depends on that call coming first.
        ListView rows = ((EndLoadListView) lastList.findViewById(R.id.list_view)).getRefreshableView();
        // Position getHeaderViewsCount() is the first data row, since the list's headers come
        // before it.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        // The product list's intent is read from the budget screen, which started it, not from
        // main.
        ProListActivity products = Robolectric.buildActivity(ProListActivity.class, shadowOf(lastList).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "共1个金融方案".equals(HomeTestSupport.text(products.getWindow().getDecorView(), R.id.total_count)));
        // A 0% down payment shows as 0.00万.
        assertEquals("首付0.00万", HomeTestSupport.text(products.getWindow().getDecorView(), R.id.down_payment_text));
        controller.pause().stop().destroy();
    }

    /**
     * Set by budgetList; always the budget screen opened last.
     */
    private BudgetFilterCarActivity lastList;

    /** Opens the budget list the intent names and waits for its count of rows. */
    private BudgetFilterCarAdapter budgetList(Intent intent, int count) {
        lastList = Robolectric.buildActivity(BudgetFilterCarActivity.class, intent).setup().get();
        ListView rows = ((EndLoadListView) lastList.findViewById(R.id.list_view)).getRefreshableView();
        // The rows are wrapped in HeaderViewListAdapter; the wait needs the wrapped count to equal
        // count exactly, so a list with more or fewer rows fails the wait.
        TestSupport.waitFor(() -> rows.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == count);
        return (BudgetFilterCarAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
    }

    /** Opens the product list the intent names; its car's series once products are listed. */
    private static String listedCar(Intent intent) {
        ProListActivity list = Robolectric.buildActivity(ProListActivity.class, intent).setup().get();
        // The wait needs at least one product row before the series name is read.
        ListView rows = ((EndLoadListView) list.findViewById(R.id.prolist_data)).getRefreshableView();
        TestSupport.waitFor(() -> rows.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() > 0);
        // Reading from the decor view searches the whole window for the series name.
        return HomeTestSupport.text(list.getWindow().getDecorView(), R.id.car_serial_name);
    }
}
