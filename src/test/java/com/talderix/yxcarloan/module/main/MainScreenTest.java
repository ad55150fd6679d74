/*
 * Exercises MainActivity under Robolectric: switching its four bottom-bar tabs, the protocol
 * dialog followed by the update prompt, and leaving by a second back press. A stored boolean
 * preference decides whether the protocol dialog shows at start, so each test writes it before
 * building the activity. The exit test installs a SecurityManager that turns System.exit into a
 * SecurityException, so the test sees the exit status and then restores the previous manager.
 */
package com.talderix.yxcarloan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.ui.home.homeFragment;
import com.talderix.yxcarloan.ui.me.UserFragment2;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.view.BottomBar;
import com.talderix.yxcarloan.view.webview.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The main screen: its four tabs, the protocol and update dialogs, and leaving by double back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        // Coarse location is granted before any activity is built, since Robolectric's application
        // grants no permission unless asked.
        TestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Keeps the last fragment that is added and not hidden, which is the tab being shown when tabs
     * switch by hiding and showing; returns null if none is.
     */
    private static Fragment visible(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchBetweenHomeTheTwoWebTabsAndMe() {
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = (BottomBar) main.findViewById(R.id.bottom_bar);
        assertTrue(visible(main) instanceof homeFragment);
        bar.setCurrentFragment(1);
        // The tab change is applied only after pending transactions run, so they are executed
        // before the visible fragment is read.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(visible(main) instanceof WebViewFragment);
        bar.setCurrentFragment(2);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment ownerLoan = visible(main);
        // Tabs 1 and 2 are both WebViewFragment, so only their type is checked.
        assertTrue(ownerLoan instanceof WebViewFragment);
        bar.setCurrentFragment(3);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(visible(main) instanceof UserFragment2);
        bar.setCurrentFragment(0);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(visible(main) instanceof homeFragment);
    }

    @Test
    public void protocolDialogFirstThenTheUpdateDialogForANewerVersion() {
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        TextView msg = (TextView) protocol.findViewById(R.id.tv_msg);
        assertTrue(msg.getText().toString().contains("《隐私政策》"));
        // Confirming closes the dialog and writes false under the key, so the next start skips it.
        protocol.findViewById(R.id.tv_sure).performClick();
        assertFalse(protocol.isShowing());
        // Read with true as the default, so this passes only if false was actually written.
        assertFalse(PreferenceUtil.getInstance().getBooleanPreference("main_show_user_secret_protocol_2.7.0", true));

        // The stand-in's newest version is above 2.7.2: the update prompt follows.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != protocol && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_no_force).getVisibility());
        assertTrue(((TextView) update.findViewById(R.id.tv_msg)).getText().length() > 0);
    }

    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the hint toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow everything, so only checkExit changes behavior;
        // without it the new manager would refuse the test's other operations.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reaching this line means the second press never called System.exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run under the previous manager even if an
            // assertion fails.
            System.setSecurityManager(before);
        }
        // The activity was finished before the exit was attempted.
        assertTrue(main.isFinishing());
    }
}
