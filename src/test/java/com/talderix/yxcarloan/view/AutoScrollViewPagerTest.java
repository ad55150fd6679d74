/*
 * Checks that AutoScrollViewPager moves one page per interval on the main looper, wraps from the
 * last page back to the first, and stays put once stopped. Time moves only through idle, which
 * runs Robolectric's main looper for a set span, so each position can be checked exactly.
 */
package com.talderix.yxcarloan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollViewPagerTest {

    @Test
    public void advancesOnItsTimerWrapsAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollViewPager pager = new AutoScrollViewPager(activity);
        activity.setContentView(pager);
        // Three blank pages are enough to see two advances and one wrap.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setInterval(3000);
        pager.startAutoScroll();

        // With a 3000 ms interval, 2900 ms falls just before the first tick, so the pager is still
        // on page 0. The next 100 ms reaches 3000 ms, and page 1 shows.
        idle(2900);
        assertEquals(0, pager.getCurrentItem());
        idle(100);
        assertEquals(1, pager.getCurrentItem());
        idle(3000);
        assertEquals(2, pager.getCurrentItem());
        idle(3000);
        // The third tick comes at 9000 ms, and from page 2 of 3 it wraps to page 0.
        assertEquals(0, pager.getCurrentItem());

        pager.stopAutoScroll();
        // After stopping, 6000 ms covers two intervals, which would mean two advances if a tick
        // were still queued.
        idle(6000);
        assertEquals(0, pager.getCurrentItem());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
