/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field, initializes the Facebook SDK and the app's singletons, registers an activity lifecycle
 * tracker and patches the shared ViewConfiguration. getTracker builds one tracker from
 * R.xml.global_tracker on first use and returns that same instance to every caller. It owns the
 * beacon monitor and the notifier its actions go to.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.view.ViewConfiguration;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.ApiConfig;
import com.privalio.core.AppSessionManager;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.core.RequestManager;
import com.privalio.ibeacon.BeaconActionHandler;
import com.privalio.ibeacon.BeaconMonitor;
import com.privalio.util.LocaleUtils;

import java.lang.reflect.Field;

public class FlayrApplication extends Application
{
    private com.google.android.gms.analytics.Tracker defaultTracker;

    /**
     * Set in onCreate, so getAppContext returns null if it is called before the application has
     * been created.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static Context getAppContext()
    {
        return appContext;
    }

    /**
     * The beacon monitor reports its actions to the notifier; monitoring itself is switched on
     * from the notification settings.
     */
    private void init() {
        beaconNotifier = new BeaconActionHandler(this);
        beaconManager = BeaconMonitor.getInstance(this);
        beaconManager.addTransitionListener(beaconNotifier);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. Later calls return the
     * cached one.
     */
    synchronized public com.google.android.gms.analytics.Tracker getTracker()
    {
        if (defaultTracker == null)
        {
            com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
            analytics.setDryRun(false);
            defaultTracker = analytics.newTracker(R.xml.global_tracker);
        }

        return defaultTracker;
    }

    private BeaconActionHandler beaconNotifier;
    private BeaconMonitor beaconManager;

    public final String beaconNotificationAction = "BEACON_NOTIFICATION";

    public BeaconActionHandler getBeaconNotifier()
    {
        return beaconNotifier;
    }

    public BeaconMonitor getBeaconManager()
    {
        return beaconManager;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        appContext = getApplicationContext();

        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        // setup global singleton
        RequestManager.getInstance().init(this);
        FlayrUser.getInstance().loadUser(this);
        AppSessionManager.getInstance().init(this);
        AnalyticsTracker.getInstance().init();
        ApiConfig.setLocale( LocaleUtils.getCurrentLocale( this ) );
        OAuth.getInstance().restoreSession(getApplicationContext());

        // register tracker
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());


        try
        {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Reflection clears the private sHasPermanentMenuKey flag on this ViewConfiguration,
            // so it reports no hardware menu key. Any failure, such as the field being absent, is
            // swallowed and startup continues.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception e)
        {
            // ignored
        }

        init();
    }
}
