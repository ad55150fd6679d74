/*
 * Places a BottomBar under a fragment container in a real FragmentActivity and clicks its tabs.
 * Each selection should show its fragment, hide the other, swap the icons between the unselected
 * and selected drawables and report the change to the listener. Tabs exist only once the builder
 * chain ends in build(). Fragment transactions are flushed with executePendingTransactions before
 * each check, because a plain commit runs later. The listener writes into the test's fields, which
 * are read after each step.
 */
package com.talderix.yxcarloan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talderix.yxcarloan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    /**
     * -1 means no change has been reported yet.
     */
    private int selectedPosition = -1;
    private Fragment selectedFragment;

    @Test
    public void tabClickShowsItsFragmentReportsItAndSwapsIcons() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id because the bar is given only that id to place fragments in.
        container.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the container fill the space above the bar.
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        BottomBar bar = new BottomBar(activity);
        root.addView(bar);
        activity.setContentView(root);

        Fragment home = new Fragment();
        Fragment mine = new Fragment();
        // Tabs are added in order, so position 0 is home and position 1 is mine. Each tab takes
        // its unselected drawable and then its selected one.
        bar.setContainer(container.getId())
                .setTitleBeforeAndAfterColor("#B8C1C7", "#F84F54")
                .addItem(home, "新车分期", R.mipmap.dot_white, R.mipmap.dot_red)
                .addItem(mine, "我的", R.mipmap.dot_white, R.mipmap.dot_red)
                .build();
        bar.setOnCheckedChangeListener(new BottomBar.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position, Fragment fragment) {
                selectedPosition = position;
                selectedFragment = fragment;
            }
        });
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(home.isAdded());
        // Only the first tab's fragment is added at build time; the second is added when it is
        // first selected.
        assertFalse(mine.isAdded());
        assertEquals(R.mipmap.dot_red, iconRes(bar, 0));

        ((ViewGroup) bar.getChildAt(1)).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(1, selectedPosition);
        assertSame(mine, selectedFragment);
        assertTrue(mine.isAdded() && !mine.isHidden());
        assertTrue(home.isHidden());
        assertEquals(R.mipmap.dot_white, iconRes(bar, 0));
        assertEquals(R.mipmap.dot_red, iconRes(bar, 1));

        // Selecting the tab already shown reports nothing.
        selectedFragment = null;
        // No transactions are flushed here, so the null check relies on reselection being skipped
        // right away.
        bar.setCurrentFragment(1);
        assertNull(selectedFragment);

        bar.setCurrentFragment(0);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, selectedPosition);
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
    }

    /**
     * Reads the resource the tab's icon drawable was created from. This assumes each tab is a
     * ViewGroup whose first child is the ImageView.
     */
    private static int iconRes(BottomBar bar, int tab) {
        ImageView icon = (ImageView) ((ViewGroup) bar.getChildAt(tab)).getChildAt(0);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
