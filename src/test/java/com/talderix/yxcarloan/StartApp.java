/*
 * Walks the app from splash through guide to the main screen, printing each screen's visible
 * texts, and asserts nothing. Each later screen is built from the intent the previous one started,
 * after the main looper has run that screen's pending work.
 */
package com.talderix.yxcarloan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.ui.GuideActivity;
import com.talderix.yxcarloan.module.main.main_splash.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a user would: the backend stand-in, then splash, guide and main screen under
 * Robolectric, printing what each screen shows. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Prints whatever startForTests returns.
        System.out.println("backend stand-in: " + TestSupport.startServer());
        // Granted before the splash is built, so it finds these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // Advances the looper's clock by three seconds and runs the tasks posted with delays up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The intent the splash started becomes the guide's starting intent.
        Intent next = shadowOf(splash).getNextStartedActivity();

        Activity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        show("guide", guide);
        // The click starts the main screen, whose intent is read on the next line.
        guide.findViewById(R.id.guide_go_home).performClick();

        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        // With an always-true condition, this idles the main looper once and returns.
        TestSupport.waitFor(() -> true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show("main", main);
    }

    private static void show(String name, Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // Output looks like "[main] MainActivity:  | first text | second text".
        System.out.println("[" + name + "] " + activity.getClass().getSimpleName() + ": " + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A GONE or INVISIBLE view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses count too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
