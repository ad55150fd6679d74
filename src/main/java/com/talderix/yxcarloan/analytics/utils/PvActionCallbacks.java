/*
 * Turns the full activity lifecycle into two page events for subclasses: started means shown and
 * stopped means closed. All other lifecycle calls are no-ops.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle reduced to page views: a page is shown when it starts and closed when it
 * stops.
 */
public abstract class PvActionCallbacks implements Application.ActivityLifecycleCallbacks {

    public abstract void onActivityShow(Activity activity);

    public abstract void onActivityClose(Activity activity);

    @Override
    public void onActivityStarted(Activity activity) {
        // Start and stop are used rather than resume and pause, so an activity that is only
        // paused, such as one under a translucent activity, is not reported as closed.
        onActivityShow(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        onActivityClose(activity);
    }

    /**
     * The remaining callbacks are empty so that subclasses only implement the two page hooks.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
