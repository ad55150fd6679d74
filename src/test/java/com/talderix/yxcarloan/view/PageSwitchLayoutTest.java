/*
 * Checks PageSwitchLayout, which holds two pages and switches between them only when a vertical
 * drag starts at the edge of the current page's content and is long enough. Each Page reports its
 * edges through flags the test sets directly. drag sends a down event, five moves and an up event
 * through dispatchTouchEvent, then runs the looper for 500 ms so any snap finishes and
 * onSwitchCompleted lands in switched.
 */
package com.talderix.yxcarloan.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageSwitchLayoutTest {

    private final List<Integer> switched = new ArrayList<>();

    @Test
    public void pullAtThePageEndSwitchesAShortPullSpringsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageSwitchLayout layout = new PageSwitchLayout(activity);
        activity.setContentView(layout);
        Page top = new Page(activity);
        Page bottom = new Page(activity);
        layout.setSwitchPages(top, bottom);
        layout.setPageSnapListener(new PageSwitchLayout.PageSwitchListener() {
            @Override
            public void onSwitchCompleted(int position) {
                switched.add(position);
            }
        });
        // Running the looper lets layout happen, so getHeight is nonzero; every drag below is
        // measured in fractions of that height.
        shadowOf(Looper.getMainLooper()).idle();
        int h = layout.getHeight();

        // The top page's content is not at its end yet: its own scrolling wins.
        top.atBottom = false;
        // An upward drag over 60% of the height does not switch while the top page is not at its
        // bottom.
        drag(layout, h * 0.8f, h * 0.2f);
        bottom.atTop = true;
        top.atBottom = true;
        // The edges now allow a switch, but a drag of only 5% of the height springs back without
        // one.
        drag(layout, h * 0.8f, h * 0.75f);
        assertEquals(0, switched.size());

        // The same long upward drag, with the top page at its bottom, switches to position 1.
        drag(layout, h * 0.8f, h * 0.2f);
        assertEquals(1, (int) switched.get(0));
        // A downward drag while the bottom page is at its top goes back to position 0.
        drag(layout, h * 0.2f, h * 0.8f);
        assertEquals(0, (int) switched.get(1));
        assertEquals(2, switched.size());
    }

    private static void drag(View view, float fromY, float toY) {
        // All events share one down time. Moves are 10 ms apart, and the up event comes at 60 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced steps: from 0.8h to 0.2h, the first move is at 0.68h.
            float y = fromY + (toY - fromY) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * A minimal SwitchPage whose edge state the test sets by hand before each drag.
     */
    private static class Page implements PageSwitchLayout.SwitchPage {
        final View view;
        boolean atTop;
        boolean atBottom;

        Page(Activity activity) {
            view = new View(activity);
            // Like the pages' scroll views, it takes the touch stream.
            view.setClickable(true);
        }

        @Override
        public View getRootView() {
            return view;
        }

        @Override
        public boolean isAtTop() {
            return atTop;
        }

        @Override
        public boolean isAtBottom() {
            return atBottom;
        }
    }
}
