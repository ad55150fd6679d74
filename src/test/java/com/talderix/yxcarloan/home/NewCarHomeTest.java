/*
 * Hosts NewCarFragment as a signed-out user with Shanghai as the chosen city, triggers its update
 * and, once the list stops refreshing, checks the sections the page builds. These are the city
 * label, the header's guest tip, its ads and rolling text, the flash-sale list, and exactly one of
 * each other section view. The page is a row of the list's adapter, so views are looked up on that
 * row rather than on the fragment's own view.
 */
package com.talderix.yxcarloan.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.module.new_car.home.ui.FlashSaleCarView;
import com.talderix.yxcarloan.module.new_car.home.ui.HomeLikeView;
import com.talderix.yxcarloan.module.new_car.home.ui.HotCarView;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarFragment;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarHeaderView;
import com.talderix.yxcarloan.module.new_car.home.ui.NewCarProcessView;
import com.talderix.yxcarloan.module.new_car.home.ui.RecFinanceView;
import com.talderix.yxcarloan.view.EndLoadListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-car home of NewCarFragment, wired by DaggerNewCarFragmentDeps, builds its page from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewCarHomeTest {

    @After
    public void tearDown() {
        // Runs after each test, whatever its outcome, to close the hosts HomeTestSupport.host
        // opened.
        HomeTestSupport.closeHosts();
    }

    @Test
    public void showsTheNewCarHome() {
        TestSupport.signOut();
        // The city is set before the fragment is hosted and updated, because both the label and
        // the flash-sale filtering below are checked against Shanghai, id 2401.
        CityListModel.getInstance().setMyCity(new CityList.City(2401, "上海", "shanghai"));
        NewCarFragment fragment = HomeTestSupport.host(new NewCarFragment());
        EndLoadListView refresh = fragment.getView().findViewById(R.id.list_view);
        // update starts the load; the wait relies on the list reporting refreshing until the
        // answers have been applied.
        fragment.update();
        TestSupport.waitFor(() -> !refresh.isRefreshing());

        assertEquals("上海", HomeTestSupport.text(fragment.getView(), R.id.left_text));
        ListView list = refresh.getRefreshableView();
        // Asking the adapter for position getHeaderViewsCount builds the first data row past any
        // list headers; with null as convertView a fresh row is inflated.
        View page = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        NewCarHeaderView header = HomeTestSupport.find(page, NewCarHeaderView.class).get(0);
        // the guest's tip, the top ads, the rolling recent applications
        assertEquals("登录查看你的贷款额度", HomeTestSupport.text(header, R.id.new_car_tip));
        assertEquals(View.VISIBLE, header.findViewById(R.id.top_ad_layout).getVisibility());
        // The indicator's child count is read as the number of top ads the header shows.
        assertEquals(2, ((android.view.ViewGroup) header.findViewById(R.id.top_indicator)).getChildCount());
        TextSwitcher roll = header.findViewById(R.id.textview_auto_roll);
        assertEquals("王先生 鑫融金融 8.6万", ((TextView) roll.getCurrentView()).getText().toString());
        // flash sale: the Beijing-only product is not offered in Shanghai
        FlashSaleCarView flashSale = HomeTestSupport.find(page, FlashSaleCarView.class).get(0);
        // Only one child remains, because the product limited to another city is filtered out for
        // Shanghai.
        assertEquals(1, ((android.view.ViewGroup) flashSale.findViewById(R.id.flash_sale_list)).getChildCount());
        assertEquals(1, HomeTestSupport.find(page, RecFinanceView.class).size());
        assertEquals(1, HomeTestSupport.find(page, HotCarView.class).size());
        assertEquals(1, HomeTestSupport.find(page, HomeLikeView.class).size());
        assertEquals(1, HomeTestSupport.find(page, NewCarProcessView.class).size());
    }
}
