/*
 * Checks that XMarqueeView builds one child per HotAdapter item, shows a new item every 3000 ms of
 * main-looper time and wraps around. It also checks that new adapter data rebuilds the children.
 * The items come from JSON that Gson parses into NewCarPlatform under its AdInfo key. A single
 * item leaves the view not flipping.
 */
package com.talderix.yxcarloan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarPlatform;
import com.talderix.yxcarloan.ui.home.adapter.HotAdapter;
import com.talderix.yxcarloan.view.marquee.XMarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XMarqueeViewTest {

    @Test
    public void flipsThroughTheAdaptersItemsAndRebuildsOnNewData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XMarqueeView marquee = new XMarqueeView(activity);
        activity.setContentView(marquee);
        // Robolectric leaves the window's visibility GONE; a shown window tells its views so.
        marquee.dispatchWindowVisibilityChanged(View.VISIBLE);
        NewCarPlatform two = new Gson().fromJson(
                "{\"AdInfo\":[{\"TextView\":\"低首付\",\"Type\":0},{\"TextView\":\"金融服务\",\"Type\":1}]}",
                NewCarPlatform.class);
        HotAdapter adapter = new HotAdapter(two.getPlatforms(), activity);
        marquee.setAdapter(adapter);

        assertEquals(2, marquee.getChildCount());
        assertEquals("低首付", ((TextView) marquee.getCurrentView()).getText().toString());
        // Each child's tag is the item it shows.
        assertEquals(two.getPlatforms().get(0), marquee.getCurrentView().getTag());
        // After one flip the second item shows; a second flip of the two items wraps back to the
        // first.
        idle(3000);
        assertEquals("金融服务", ((TextView) marquee.getCurrentView()).getText().toString());
        idle(3000);
        assertEquals("低首付", ((TextView) marquee.getCurrentView()).getText().toString());

        NewCarPlatform one = new Gson().fromJson("{\"AdInfo\":[{\"TextView\":\"新活动\"}]}", NewCarPlatform.class);
        // Only the adapter is called here, so the view it was set on must rebuild from this data
        // call alone.
        adapter.setData(one.getPlatforms());
        assertEquals(1, marquee.getChildCount());
        assertEquals("新活动", ((TextView) marquee.getCurrentView()).getText().toString());
        // With a single child, flipping has stopped.
        assertFalse(marquee.isFlipping());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
