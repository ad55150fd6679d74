package com.talderix.yxcarloan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Shared by the tests: the backend stand-in, and waiting for work that crosses threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend stand-in once for the whole run and points config.Server at it. */
    public static String startServer() {
        return BackendServer.startForTests();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on an IO thread). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }
}
