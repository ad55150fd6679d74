/*
 * Checks that analytics events reach BackendServer, read back through PlatformApi.received. Each
 * check first notes how many uploads have arrived and then searches only later ones, so uploads
 * from earlier steps or tests cannot satisfy it. One test configures the agent by hand; the other
 * calls the application's own initYXAnalytics and checks the channel it sets.
 */
package com.talderix.yxcarloan.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.Button;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.analytics.config.YXAnalyticsConfig;
import com.talderix.yxcarloan.analytics.message.YXAnalyticsMessages;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import server.PlatformApi;

/** Analytics events reach the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsUploadTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** An event of the given id (and page, when not null) in an analytics upload the stand-in got from index from on. */
    private static JsonObject uploadedEvent(String eventId, String pid, int from) {
        List<JsonObject> uploads = PlatformApi.received(PlatformApi.ANALYTICS);
        // Starts at index from: with from set to 3, only the fourth and later uploads are
        // searched.
        for (JsonObject upload : uploads.subList(from, uploads.size())) {
            // Uploads without an events array are skipped rather than failing the search.
            if (!upload.has("events") || !upload.get("events").isJsonArray()) {
                continue;
            }
            for (JsonElement e : upload.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                // With a null pid any page matches; when a pid is given, an event without one does
                // not match.
                if (eventId.equals(event.get("event_id").getAsString())
                        && (pid == null || (event.has("pid") && pid.equals(event.get("pid").getAsString())))) {
                    // Returns the whole upload rather than the event, so callers read upload-level
                    // fields such as appkey and from.
                    return upload;
                }
            }
        }
        return null;
    }

    @Test
    public void initPageShowAndClickEventsAreUploaded() {
        // Configured as YXCarLoanApp.initYXAnalytics does.
        YXAnalyticsConfig config = new YXAnalyticsConfig();
        config.setApp(app);
        config.setAppkey("yxcarloan");
        config.setBizver("2.7.2");
        config.setFrom("default_908");
        YXAnalyticsAgent.getInstance().init(app, config);

        // What SplashActivity does once permissions are settled.
        int before = PlatformApi.received(PlatformApi.ANALYTICS).size();
        // The count was taken before this post, so only the init event it causes can match.
        YXAnalyticsMessages.getInstance().postInit();
        TestSupport.waitFor(() -> uploadedEvent("init", null, before) != null);
        // Looked up again after the wait; the appkey checked is the one set in the config above.
        assertEquals("yxcarloan", uploadedEvent("init", null, before).get("appkey").getAsString());

        // A page is shown and a button in it tapped: both wait in the queue for the next batch.
        int shown = PlatformApi.received(PlatformApi.ANALYTICS).size();
        // A plain Activity, so its class name is the pid both events should carry.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(page);
        page.setContentView(button);
        HookUtil.hookOnClick("onClick", button);
        TestSupport.waitFor(() -> uploadedEvent("onClick", Activity.class.getName(), shown) != null);
        // Not waited on: the show event is expected in an upload that is already present once the
        // click event has arrived.
        assertTrue(uploadedEvent("show", Activity.class.getName(), shown) != null);
    }

    /** The app's own set-up (at its start) names the channel of the manifest; the uploads carry it. */
    @Test
    public void uploadsCarryTheChannelOfTheManifest() {
        // Calls the application's initYXAnalytics by reflection, so the channel comes from the
        // app's own setup rather than from this test.
        ReflectionHelpers.callInstanceMethod(app, "initYXAnalytics");
        int before = PlatformApi.received(PlatformApi.ANALYTICS).size();
        YXAnalyticsMessages.getInstance().postInit();
        TestSupport.waitFor(() -> uploadedEvent("init", null, before) != null);
        assertEquals("default_908", uploadedEvent("init", null, before).get("from").getAsString());
    }
}
