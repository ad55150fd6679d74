/*
 * Walks the app's start under Robolectric. SplashActivity chooses between the guide and the main
 * screen from a stored preference, shows an open-screen ad with a skip button on later starts,
 * loads the H5 config a tab page needs, and acts on a deep link that opens a floating entry. Each
 * test starts the server and grants the permissions the splash uses, then idles the main looper or
 * polls with TestSupport.waitFor until asynchronous answers arrive. Order matters: the splash's
 * data must be loaded before the timed jump or the main screen is checked.
 */
package com.talderix.yxcarloan.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.common.manager.FloatDraggerManager;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.main.main_splash.ui.GuideActivity;
import com.talderix.yxcarloan.module.main.main_splash.ui.SplashActivity;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.view.BottomBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import server.CoreApi;

/**
 * The start: splash, guide or open-screen ad, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // All four permissions are granted up front because Robolectric's application starts with
        // none.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Takes the next started intent, failing if there is none, and returns its target class name;
     * the intent is consumed, so each start can be read only once.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void firstStartGoesFromSplashThroughTheGuideToTheMainScreen() {
        // Removing the key makes this a first start, which leads to the guide.
        PreferenceUtil.getInstance().clearPreference("jump_to_guide_page_key");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Activation, H5 config and the configurable entries reach the stand-in.
        TestSupport.waitFor(() -> !((List<String>) CoreApi.server().state.get("activations")).isEmpty()
                && HomeDynamicModel.getInstance().getHomeDynamic(200) != null
                && YXCarLoanApp.getInstance().getH5ConfigInfo().getDomain() != null);
        // Advances the main looper by two seconds, the delay after which the splash moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GuideActivity.class.getName(), next(splash));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.guide_go_home).performClick();
        assertEquals(MainActivity.class.getName(), next(guide));
        // Read with true as the default, so this passes only because the guide's button wrote
        // false.
        assertFalse(PreferenceUtil.getInstance().getBooleanPreference("jump_to_guide_page_key", true));
    }

    @Test
    public void laterStartShowsTheOpenScreenAdWithItsCountdownAndSkip() {
        PreferenceUtil.getInstance().saveBooleanPreference("jump_to_guide_page_key", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final View skip = splash.findViewById(R.id.tv_skip);
        // The skip view becomes visible once the ad is shown, which marks the later-start path.
        TestSupport.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // While the ad shows, the 2 s timer does not leave.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((android.widget.TextView) skip).getText().toString().endsWith("跳过"));
        // Two seconds have passed yet nothing was started, because the ad holds the splash.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    /** The H5 config the splash fetches names the insurance tab's page; the tab shows it. */
    @Test
    public void insuranceTabShowsItsPage() {
        PreferenceUtil.getInstance().saveBooleanPreference("main_show_user_secret_protocol_2.7.0", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The main screen is built only once the insurance page's URL from the H5 config is known.
        TestSupport.waitFor(() -> YXCarLoanApp.getInstance().getH5ConfigInfo().getCarInsuranceRediectUrl() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setCurrentFragment(1);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last fragment that is not hidden, the tab just shown.
            tab = f.isHidden() ? tab : f;
        }
        WebView web = tab.getView().findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The page at the loaded URL is fetched and decoded as UTF-8 so its title can be checked.
        String page = new String(TestSupport.fetch(shadowOf(web).getLastLoadedUrl()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>汽车保险</title>"));
    }

    @Test
    public void openConfigLinkOpensTheMonitorFloatEntry() {
        PreferenceUtil.getInstance().saveBooleanPreference("jump_to_guide_page_key", false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yxcarloan://app?what=open_config"));
        // The user has let the app draw over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        // The link's what=open_config sets this static flag, which the main screen reads when it
        // starts.
        assertTrue(SplashActivity.mIsOpenConfig);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(FloatDraggerManager.getInstance().isExists());
        // The flag is static, so it is reset along with the float view to keep the next test
        // unaffected.
        FloatDraggerManager.getInstance().removeView();
        SplashActivity.mIsOpenConfig = false;
    }
}
