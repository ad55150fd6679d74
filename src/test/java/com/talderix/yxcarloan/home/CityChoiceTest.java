/*
 * Checks how a city chosen in CityActivity reaches the home fragment. The first test loads the
 * home for Beijing, lets a MainScreen object collect the main screen's event, picks the located
 * city, checks the result intent, the stored city and the history, then hands the name to the
 * home, whose hot car list drops from five to four. The second starts with no city, shows that an
 * empty location row does nothing, backs out and expects the home to load the four cars every city
 * has. Hosts are closed after each test so their fragments stop hearing events.
 */
package com.talderix.yxcarloan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.city.ui.CityActivity;
import com.talderix.yxcarloan.city.ui.CityCommView;
import com.talderix.yxcarloan.city.ui.CityLocationView;
import com.talderix.yxcarloan.ui.home.homeFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Choosing a city in CityActivity changes the city the home asks with; leaving without one still loads the home. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    @After
    public void tearDown() {
        HomeTestSupport.closeHosts();
    }

    /** Hears the main screen's city event, as MainActivity does. */
    public static class MainScreen {
        final List<Object> heard = new ArrayList<>();

        @i(a = "event_main_activity_tag", b = ThreadMode.MainThread)
        public void onCityChangeCompleted(BaseResponseEvent event) {
            // Kept in a list so the test can assert that exactly one event arrived.
            heard.add(event);
        }
    }

    @Test
    public void choosingACityChangesTheCityTheHomeAsksWith() {
        TestSupport.signOut();
        // Id 201 is the starting city; the hot car list has five entries here and four after the
        // move.
        CityListModel.getInstance().setMyCity(new CityList.City(201, "北京", "beijing"));
        homeFragment home = HomeTestSupport.host(new homeFragment());
        View root = HomeTabTest.load(home);
        assertEquals(5, HomeTabTest.count(root, R.id.rl_jia_nian_hua));
        MainScreen main = new MainScreen();
        // main is passed in before the choice and out again once its event is heard, so it only
        // catches this test's event.
        c.a().a(main);

        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup();
        CityActivity city = controller.get();
        ListView list = city.findViewById(R.id.list_view);
        // seven letters and their ten cities under the header
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1 + 17);
        List<CityCommView> sections = HomeTestSupport.find(list, CityCommView.class);
        // find walks in layout order, so index 0 is the first section shown and index 1 the
        // second.
        assertEquals(View.VISIBLE, sections.get(0).getVisibility()); // recent: Beijing
        assertEquals(View.VISIBLE, sections.get(1).getVisibility()); // hot cities
        // no location yet: the retry text; a located city shows in the location view
        CityLocationView location = HomeTestSupport.find(list, CityLocationView.class).get(0);
        assertEquals(View.VISIBLE, location.findViewById(R.id.err_text).getVisibility());
        // Calling the callback directly gives the location view a city; it shows the name without
        // its trailing 市, so 保定市 becomes 保定.
        city.onLocationSuccess(39.9, 116.4, "保定市", "河北省", "竞秀区");
        assertEquals("保定", HomeTestSupport.text(location, R.id.text));

        TestSupport.enableClicks();
        // Tapping the located city finishes the screen with RESULT_OK and the name, stores id 207
        // as the current city and puts it first in the history.
        location.findViewById(R.id.layout).performClick();
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("保定", shadowOf(city).getResultIntent().getStringExtra("cityName"));
        assertEquals(207, CityListModel.getInstance().getMyCityId());
        assertEquals("保定", CityListModel.getInstance().getHistoryCitys().get(0).getCityName());
        TestSupport.waitFor(() -> main.heard.size() == 1);
        c.a().d(main);

        // the main screen hands the result to the home, which loads again for Baoding: no Model 3 there
        home.updateCityTitle(shadowOf(city).getResultIntent().getStringExtra("cityName"));
        // The refresh view stops refreshing only when the new load is done, so the checks below
        // see Baoding's data.
        TestSupport.waitFor(() -> !((com.handmark.pulltorefresh.library.PullToRefreshScrollView)
                root.findViewById(R.id.refresh_scrollview)).isRefreshing());
        assertEquals("保定", HomeTestSupport.text(root, R.id.tv_location));
        assertEquals(4, HomeTabTest.count(root, R.id.rl_jia_nian_hua));
    }

    @Test
    public void leavingWithoutACityStillLoadsTheHome() {
        TestSupport.signOut();
        // With no city set, the id read at the end stays 0.
        CityListModel.getInstance().setMyCity(null);
        homeFragment home = HomeTestSupport.host(new homeFragment());
        // No load is started here; the home's view is taken as it is after hosting.
        View root = home.getView();

        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        // an empty location is no choice
        TestSupport.enableClicks();
        // With no location the row is empty, so its tap leaves the screen open.
        HomeTestSupport.find(city.findViewById(R.id.list_view), CityLocationView.class).get(0)
                .findViewById(R.id.layout).performClick();
        assertTrue(!city.isFinishing());
        // Backing out is the only way this screen closes without a city; the home reacts to that
        // on its own.
        city.onBackPressed();
        assertTrue(city.isFinishing());
        // the home heard city_activity_no_permissions_back and loaded what every city has
        TestSupport.waitFor(() -> HomeTabTest.count(root, R.id.rl_jia_nian_hua) == 4);
        // The id is still 0, since no city was ever chosen.
        assertEquals(0, CityListModel.getInstance().getMyCityId());
    }
}
