/*
 * Checks that an uncaught exception on a worker thread is written by YXCrashAgent as a file in its
 * crash directory, and that CrashUploadUtil.upload() later sends it to the backend and empties the
 * directory. The test replaces the process-wide default uncaught-exception handler, so it saves
 * the previous one first and restores it in a finally block. A random marker in the exception
 * message ties the saved file and the received report to this run.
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

/** A crash is saved and uploaded to the backend stand-in at the next start. */
@RunWith(RobolectricTestRunner.class)
public class CrashUploadTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void uncaughtCrashIsSavedAndUploadedAtTheNextStart() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The UUID makes the message unique, so neither the file check nor the report lookup can
        // match a crash from another test.
        final String marker = "crash-" + UUID.randomUUID();
        try {
            // Robolectric wraps the default handler around the agent of an earlier test; start
            // from none, as a process does.
            Thread.setDefaultUncaughtExceptionHandler(null);
            YXCrashAgent.getInstance().init(app, new YXCrashConfig(app, "device-1", "wifi", "x86_64", "",
                    "Robolectric", "Android_15", false, "2.7.2", "default_908", "yxcarloan"));
            final File dir = YXCrashAgent.getInstance().getCrashDir();
            // Files left by earlier tests are deleted first so the count below starts at zero;
            // listFiles returns null when the directory cannot be read, hence the check.
            File[] old = dir.listFiles();
            if (old != null) {
                for (File f : old) {
                    f.delete();
                }
            }
            Thread worker = new Thread(() -> {
                throw new IllegalStateException(marker);
            });
            worker.start();
            // The directory is read straight after join without any wait, so the test relies on
            // the file being written by the time the crashed thread has ended.
            worker.join();

            // Crashes of other threads in this test JVM are saved too; this test's is among them.
            int mine = 0;
            for (File f : dir.listFiles()) {
                if (new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8").contains(marker)) {
                    mine++;
                } else {
                    f.delete();
                }
            }
            // Exactly one match is required: zero means the crash was not saved, two would mean it
            // was saved twice.
            assertEquals(1, mine);

            // SplashActivity's call at the next start.
            CrashUploadUtil.upload();
            // The directory becoming empty is what the test takes as the sign that the upload has
            // finished.
            TestSupport.waitFor(() -> dir.listFiles().length == 0);
            JsonObject report = null;
            // The backend may hold reports from other tests, so the report is picked by the marker
            // in its exception text.
            for (JsonObject r : PlatformApi.received(PlatformApi.CRASHES)) {
                if (r.get("exception").getAsString().contains(marker)) {
                    report = r;
                }
            }
            // deviceId is the second argument of the YXCrashConfig given to init above, so this
            // ties the report to that config.
            assertEquals("device-1", report.get("deviceId").getAsString());
            assertTrue(report.get("stackTrace").getAsString().contains("IllegalStateException"));
        } finally {
            // Restored even when an assertion fails, so later tests get the handler they started
            // with.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
