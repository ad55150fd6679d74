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
import com.talderix.yxcarloan.car.budget_car_choose.model.CarImageModel;
import com.talderix.yxcarloan.car.budget_car_choose.ui.ChooseCarBrandActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing a brand for the budget filter: the brands of the type are listed by first letter with
 * the hot ones apart; a chosen brand goes back to the caller with its image fetched, "no limit"
 * goes back as -1.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandChoiceTest {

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

    private ChooseCarBrandActivity open() {
        ChooseCarBrandActivity.openActivity(caller, "xinche", 1);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ChooseCarBrandActivity.class, intent).setup().get();
    }

    @Test
    public void chosenBrandGoesBackWithItsImage() {
        ChooseCarBrandActivity activity = open();
        ListView list = (ListView) activity.findViewById(R.id.brand_list);
        // header, then "A", 奥迪, "B", 宝马, 本田, 比亚迪, "D", 大众 ... (捷达 is not on sale)
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 10);
        int dazhong = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChooseCar.FirstLetterBrand.LetterBrand && "大众".equals(((ChooseCar.FirstLetterBrand.LetterBrand) item).getName())) {
                dazhong = i;
            }
            assertTrue(!(item instanceof ChooseCar.FirstLetterBrand.LetterBrand) || !"捷达".equals(((ChooseCar.FirstLetterBrand.LetterBrand) item).getName()));
        }
        assertEquals("D", list.getAdapter().getItem(dazhong - 1));
        assertEquals(6, ((android.widget.GridView) activity.findViewById(R.id.hot_brand_grid)).getAdapter().getCount());

        TestSupport.clickRow(list, dazhong);
        TestSupport.waitFor(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("chooseBrandId", 0));
        assertEquals("大众", shadow.getResultIntent().getStringExtra("chooseBrandName"));
        assertTrue(CarImageModel.getInstance().getCarImage().getCarSerialImgUrl().endsWith("brand_1.png?size=3"));
    }

    @Test
    public void noLimitGoesBackAsMinusOne() {
        ChooseCarBrandActivity activity = open();
        activity.findViewById(R.id.no_limit_brand).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("chooseBrandId", 0));
    }
}
