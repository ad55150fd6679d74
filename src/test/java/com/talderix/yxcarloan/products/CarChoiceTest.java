package com.talderix.yxcarloan.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.car.budget_car_choose.data.ChooseCar;
import com.talderix.yxcarloan.car.search_and_user_choose.ui.QuotationCarBrandActivity;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarBrandActivity;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarTypeActivity;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.search.activity.ChooseCarTypeActivity;
import com.talderix.yxcarloan.search.bean.SearchResultFinishBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Choosing a brand, then a series, for the used-car list (from the home tab a new list opens with
 * the choice; from the search the choice goes back to the open list), and a brand for a quote.
 */
@RunWith(RobolectricTestRunner.class)
public class CarChoiceTest {

    private Activity caller;

    /** Before the application starts, which builds the HTTP singletons on config.Server. */
    @BeforeClass
    public static void startServer() {
        TestSupport.startServer();
    }

    @Before
    public void setUp() {
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int positionOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChooseCar.FirstLetterBrand.LetterBrand && name.equals(((ChooseCar.FirstLetterBrand.LetterBrand) item).getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void usedCarBrandThenSeriesOpensTheList() {
        UsedCarChooseCarBrandActivity.openActivity(caller, "ershouche", 0, UsedCarChooseCarTypeActivity.FROM_HOME);
        Intent brandIntent = shadowOf(caller).getNextStartedActivity();
        UsedCarChooseCarBrandActivity brands = Robolectric.buildActivity(UsedCarChooseCarBrandActivity.class, brandIntent).setup().get();
        ListView brandList = (ListView) brands.findViewById(R.id.brand_list);
        TestSupport.waitFor(() -> brandList.getAdapter().getCount() > 10);
        // a used-car-only brand is listed
        positionOf(brandList, "捷达");
        TestSupport.clickRow(brandList, positionOf(brandList, "大众"));
        Intent typeIntent = shadowOf(brands).getNextStartedActivityForResult().intent;
        assertEquals(1, typeIntent.getIntExtra("brandId", 0));

        UsedCarChooseCarTypeActivity types = Robolectric.buildActivity(UsedCarChooseCarTypeActivity.class, typeIntent).setup().get();
        ListView serials = (ListView) types.findViewById(R.id.serial_list);
        // "不限车系", "上汽大众", 朗逸
        TestSupport.waitFor(() -> serials.getAdapter().getCount() == 3);
        assertEquals("上汽大众", serials.getAdapter().getItem(1));
        TestSupport.clickRow(serials, 2);
        Intent list = shadowOf(types).getNextStartedActivity();
        assertEquals(UCarListActivity.class.getName(), list.getComponent().getClassName());
        UCarListActivity.ActivityInfo info = (UCarListActivity.ActivityInfo) list.getSerializableExtra(BaseAppCompatActivity.EXTRA_ACTIVITY_INFO);
        assertEquals(1, info.brand.productId);
        assertEquals(11, info.series.productId);
        assertEquals("朗逸", info.series.productName);
        assertTrue(types.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(types).getResultCode());
    }

    @Test
    public void seriesChosenFromTheSearchGoesBackToTheOpenList() {
        UsedCarChooseCarTypeActivity.jump(caller, 2, "丰田", 1, UsedCarChooseCarTypeActivity.FROM_SEARCH);
        Intent typeIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
        UsedCarChooseCarTypeActivity types = Robolectric.buildActivity(UsedCarChooseCarTypeActivity.class, typeIntent).setup().get();
        ListView serials = (ListView) types.findViewById(R.id.serial_list);
        TestSupport.waitFor(() -> serials.getAdapter().getCount() == 3);
        // "不限车系": the brand alone
        TestSupport.clickRow(serials, 0);
        Intent list = shadowOf(types).getNextStartedActivity();
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        SearchResultFinishBean bean = list.getParcelableExtra("param");
        assertEquals("2", bean.getmMainSerialId());
        assertEquals("丰田", bean.getMainSerialName());
        assertEquals("", bean.getmBrandSerialId());
    }

    @Test
    public void quoteBrandOpensItsCarTypes() {
        QuotationCarBrandActivity.openSourceIdActivity(caller, "794");
        QuotationCarBrandActivity brands = Robolectric.buildActivity(QuotationCarBrandActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView brandList = (ListView) brands.findViewById(R.id.brand_list);
        TestSupport.waitFor(() -> brandList.getAdapter().getCount() > 10);
        TestSupport.clickRow(brandList, positionOf(brandList, "宝马"));
        Intent types = shadowOf(brands).getNextStartedActivity();
        assertEquals(ChooseCarTypeActivity.class.getName(), types.getComponent().getClassName());
        ChooseCarTypeActivity.ActivityInfo info = (ChooseCarTypeActivity.ActivityInfo) types.getSerializableExtra(BaseAppCompatActivity.EXTRA_ACTIVITY_INFO);
        assertEquals("6", info.brandId);
        assertEquals("794", info.sourceId);
    }
}
