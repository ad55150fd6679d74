package com.talderix.yxcarloan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import server.BackendServer;

/** Shared by the tests: the backend stand-in, and waiting for work that crosses threads. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in once for the whole run and points config.Server at it. Also
     * lets ButterKnife clicks through again: its debounce flag is static, and a test that ended
     * right after a click would leave it off for every later test.
     */
    public static String startServer() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
