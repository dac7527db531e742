package com.privalio.core;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.privalio.entity.ProductEntity;
import com.torrezo.flayr.FlayrApplication;

/**
 * App-wide tracking of screens, products, events and notification opens. Every hit goes through
 * the application's analytics tracker; init must run once the application exists.
 */
public class AnalyticsTracker {
    private static AnalyticsTracker instance = null;

    private Tracker tracker;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void init() {
        tracker = ((FlayrApplication) FlayrApplication.getAppContext()).getTracker();
    }

    /**
     * Only names the screen that later hits belong to.
     */
    public void setScreenName(String name) {
        tracker.setScreenName(name);
    }

    /**
     * Names the screen and records a view of it.
     */
    public void trackScreen(String name) {
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The name is the category, the label says what it applies to.
     */
    public void trackEvent(String name, long value, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(name)
                .setAction(name)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    public void trackProduct(ProductEntity product) {
        trackEvent("product_view", product.getId(), product.getName());
    }

    public void trackNotificationOpened(int notificationId) {
        trackEvent("notification_opened", notificationId, null);
    }

    public void trackNotificationHandled(int notificationId) {
        trackEvent("notification_handled", notificationId, null);
    }
}
