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
import com.talderix.yxcarloan.crash.YXCrashAgent;
import com.talderix.yxcarloan.crash.config.YXCrashConfig;
import com.talderix.yxcarloan.crash.utils.CrashUploadUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.UUID;

import server.PlatformApi;

/** Analytics events and crash reports reach the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndCrashUploadTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** An event of the given id (and page, when not null) in any analytics upload the stand-in got. */
    private static JsonObject uploadedEvent(String eventId, String pid) {
        for (JsonObject upload : PlatformApi.received(PlatformApi.ANALYTICS)) {
            if (!upload.has("events") || !upload.get("events").isJsonArray()) {
                continue;
            }
            for (JsonElement e : upload.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (eventId.equals(event.get("event_id").getAsString())
                        && (pid == null || (event.has("pid") && pid.equals(event.get("pid").getAsString())))) {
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
        YXAnalyticsMessages.getInstance().postInit();
        TestSupport.waitFor(() -> uploadedEvent("init", null) != null);
        assertEquals("yxcarloan", uploadedEvent("init", null).get("appkey").getAsString());

        // A page is shown and a button in it tapped: both wait in the queue for the next batch.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(page);
        page.setContentView(button);
        HookUtil.hookOnClick("onClick", button);
        TestSupport.waitFor(() -> uploadedEvent("onClick", Activity.class.getName()) != null);
        assertTrue(uploadedEvent("show", Activity.class.getName()) != null);
    }

    @Test
    public void uncaughtCrashIsSavedAndUploadedAtTheNextStart() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final String marker = "crash-" + UUID.randomUUID();
        try {
            YXCrashAgent.getInstance().init(app, new YXCrashConfig(app, "device-1", "wifi", "x86_64", "",
                    "Robolectric", "Android_15", false, "2.7.2", "default_908", "yxcarloan"));
            Thread worker = new Thread(() -> {
                throw new IllegalStateException(marker);
            });
            worker.start();
            worker.join();

            final File dir = YXCrashAgent.getInstance().getCrashDir();
            assertEquals(1, dir.listFiles().length);

            // SplashActivity's call at the next start.
            CrashUploadUtil.upload();
            TestSupport.waitFor(() -> dir.listFiles().length == 0);
            JsonObject report = null;
            for (JsonObject r : PlatformApi.received(PlatformApi.CRASHES)) {
                if (r.get("exception").getAsString().contains(marker)) {
                    report = r;
                }
            }
            assertEquals("device-1", report.get("deviceId").getAsString());
            assertTrue(report.get("stackTrace").getAsString().contains("IllegalStateException"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
