/*
 * Opens three list screens in turn and waits until each shows every picture its views were given
 * an http address for. Each screen must have at least two such pictures. The h4000dp qualifier
 * makes the screen very tall, so the lists lay out many rows at once.
 */
package com.talderix.yxcarloan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.new_car.product_list.ui.ProListActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.ui.me.carServicePack.CarServiceOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The product, used-car and order screens show the pictures their data names (none answers 404). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class ScreenPicturesTest {

    @Test
    public void productUsedCarAndOrderScreensShowTheirPictures() {
        // the seed user who has service-pack orders
        TestSupport.signIn("13800138000", "abc12345");
        Intent products = new Intent(RuntimeEnvironment.getApplication(), ProListActivity.class)
                .putExtra("carId", 101).putExtra("sourceId", "0");
        showsItsPictures(Robolectric.buildActivity(ProListActivity.class, products));
        // The used-car list gets a default ActivityInfo under the base class's extra key.
        Intent usedCars = new Intent(RuntimeEnvironment.getApplication(), UCarListActivity.class)
                .putExtra(BaseAppCompatActivity.EXTRA_ACTIVITY_INFO, new UCarListActivity.ActivityInfo());
        showsItsPictures(Robolectric.buildActivity(UCarListActivity.class, usedCars));
        // Opened with no extras, relying on the sign-in above.
        showsItsPictures(Robolectric.buildActivity(CarServiceOrderListActivity.class));
    }

    /** Opens the screen, waits until it has pictures to show and shows every one, then closes it. */
    private static void showsItsPictures(ActivityController<? extends Activity> controller) {
        // setup() runs create through resume and makes the window visible; the decor view is the
        // root that gets searched.
        View root = controller.setup().get().getWindow().getDecorView();
        TestSupport.waitFor(() -> {
            List<SimpleDraweeView> named = pictures(root, new ArrayList<>());
            // Recomputed on each poll, because rows and pictures arrive after the screen opens. A
            // single picture is not enough, and any view still showing its placeholder keeps the
            // wait going, up to the ten-second limit of waitFor.
            return named.size() > 1 && named.stream().allMatch(v -> TestSupport.shownPicture(v) != null);
        });
        // Tears the screen down before the next one opens.
        controller.pause().stop().destroy();
    }

    /** The pictures below root given an address. */
    private static List<SimpleDraweeView> pictures(View root, List<SimpleDraweeView> out) {
        // Views with no controller or a non-http address are not collected.
        if (root instanceof SimpleDraweeView && TestSupport.pictureAddress((SimpleDraweeView) root) != null) {
            out.add((SimpleDraweeView) root);
        }
        // The instanceof test in the condition ends the loop at once for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            pictures(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }
}
