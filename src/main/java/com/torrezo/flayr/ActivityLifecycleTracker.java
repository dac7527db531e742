package com.torrezo.flayr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.privalio.core.AnalyticsTracker;

/**
 * Registered by FlayrApplication: counts the started activities to see when the app comes to the
 * foreground (the first one starts) and goes to the background (the last one stops), and records
 * each change as an "app_session" event (1 = foreground, 0 = background).
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            AnalyticsTracker.getInstance().trackEvent("app_session", 1, "foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            AnalyticsTracker.getInstance().trackEvent("app_session", 0, "background");
        }
    }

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
