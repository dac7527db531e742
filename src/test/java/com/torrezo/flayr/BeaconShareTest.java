/*
 * Covers two features. For beacons, startMonitoring turns on the app's beacon manager, with
 * Robolectric shadows supplying Bluetooth LE support and a binding for the library's scanning
 * service, and returns the library's range listener. Tests feed that listener beacons made by
 * beacon() and poll with TestServer.waitFor until the server's action shows up as a notification
 * and an activity start. One test calls BeaconActionHandler directly with parsed JSON. The share
 * test calls the product menu handler and reads the chooser intent it starts.
 */
package com.torrezo.flayr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Messenger;

import com.google.gson.Gson;
import com.privalio.entity.BeaconActionEntity;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.ibeacon.BeaconActionHandler;
import com.privalio.ibeacon.BeaconTimings;

import java.util.Collections;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.altbeacon.beacon.service.BeaconService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shop beacons: the beacons the library reports to the app's range listener lead to the server's
 * beacon actions and a notification that opens the boutique. Sharing: a product's "share" opens
 * the chooser with its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BeaconShareTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void shopBeaconInRangeNotifiesAndOpensTheBoutique() {
        // A home screen must be in front, because the near-shop case is checked through the
        // activity it starts.
        MainActivity home = SearchTest.openHome().get();
        RangeNotifier ranging = startMonitoring();
        // Major 100, minor 1 is a beacon the server answers with actions, unlike the 999/9 pair in
        // unknownBeaconDoesNothing.
        ranging.didRangeBeaconsInRegion(Collections.singletonList(beacon(100, 1)), new Region("shop", null, null, null));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted only after the server's beacon action arrives, so the count
        // is polled.
        TestServer.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Welcome to Atelier Nord: 10% off today in store", shadowOf(notification).getContentText().toString());
        // Near the shop's beacon, the screen in front opens the boutique.
        TestServer.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent near = shadowOf(home).getNextStartedActivity();
        assertEquals(BoutiqueDetailActivity.class.getName(), near.getComponent().getClassName());
        assertEquals(1, ((BoutiqueEntity) near.getParcelableExtra("boutique")).getId());

        // The PendingIntent's saved intent is replayed by building DeepLinkDispatcherActivity from
        // it, as tapping the notification would open it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        DeepLinkDispatcherActivity dispatcher = Robolectric.buildActivity(DeepLinkDispatcherActivity.class, open).setup().get();
        TestServer.waitFor(() -> shadowOf(dispatcher).peekNextStartedActivity() != null);
        Intent boutique = shadowOf(dispatcher).getNextStartedActivity();
        assertEquals(BoutiqueDetailActivity.class.getName(), boutique.getComponent().getClassName());
        assertEquals(1, ((BoutiqueEntity) boutique.getParcelableExtra("boutique")).getId());

        // Leaving the shop: the beacon is no longer seen, and the exit message takes the welcome's place.
        long away = ReflectionHelpers.getStaticField(BeaconTimings.class, "AWAY_TIMEOUT_MS");
        // With a negative timeout, any time since the beacon was last seen counts as away, so the
        // next empty ranging pass sends the exit action at once. The finally block restores the
        // saved value, because static fields outlive this test.
        ReflectionHelpers.setStaticField(BeaconTimings.class, "AWAY_TIMEOUT_MS", -1L);
        try {
            ranging.didRangeBeaconsInRegion(Collections.emptyList(), new Region("shop", null, null, null));
        } finally {
            ReflectionHelpers.setStaticField(BeaconTimings.class, "AWAY_TIMEOUT_MS", away);
        }
        assertEquals("Thanks for visiting Atelier Nord",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void aBeaconMessageWithoutALinkIsStillNotified() {
        // The JSON is parsed with Gson as a server body would be, so its field names must match
        // the entity's JSON mapping.
        BeaconActionEntity action = new Gson().fromJson(
                "{\"action_type\": \"notification-message\", \"action_data\": {\"message\": \"Open late tonight\"}}",
                BeaconActionEntity.class);
        // The handler is called directly, with no beacon or server involved. The notification is
        // counted without polling, so it must be posted within this call.
        new BeaconActionHandler(RuntimeEnvironment.getApplication()).onActionLoaded(0, action);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("Open late tonight", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void unknownBeaconDoesNothing() {
        SearchTest.openHome();
        startMonitoring().didRangeBeaconsInRegion(Collections.singletonList(beacon(999, 9)), new Region("shop", null, null, null));
        // Nothing should happen, so there is no state to wait for. Instead, one second of wall
        // time passes, giving any server reply a chance to arrive before the checks.
        long until = System.currentTimeMillis() + 1000;
        TestServer.waitFor(() -> System.currentTimeMillis() > until);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void sharingAProductOpensTheChooserWithItsLink() {
        BaseRecyclerViewListFragment results = SearchTest.search(SearchTest.openHome(), null, "boots");
        ProductEntity boots = (ProductEntity) results.getAdapter().getItemAt(0);
        // The "share" item of the product's bottom sheet.
        ProductListFragment.handleMenuItem((BaseFragment) results, boots, R.id.share, 0);
        // handleMenuItem starts the chooser from the fragment's activity, where that activity's
        // shadow records the intent.
        Intent chooser = shadowOf(results.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look at this: " + boots.getFlayrUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Switches beacon monitoring on as the notification settings do, with a Bluetooth LE device and
     * the library's scanning service bound (it takes the library's messages) and the distance model
     * that service sets; returns the range listener the library calls.
     */
    static RangeNotifier startMonitoring() {
        Application app = RuntimeEnvironment.getApplication();
        // setDistanceCalculator is static on Beacon, so this model stays set for later tests in
        // the same JVM.
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The binder belongs to a Messenger whose plain Handler ignores every message, so binding
        // to BeaconService succeeds with nothing scanning.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BeaconService.class),
                new Messenger(new Handler(getMainLooper())).getBinder());
        ((FlayrApplication) app).getBeaconManager().start();
        // The range notifier is read only after the manager reports that it has started.
        TestServer.waitFor(() -> ((FlayrApplication) app).getBeaconManager().isStarted());
        return BeaconManager.getInstanceForApplication(app).getRangingNotifier();
    }

    /**
     * All beacons share one id1, so only major and minor, passed as decimal strings in id2 and
     * id3, tell them apart. RSSI -60 against a transmit power of -59 is a ratio of about 1.017.
     * The curve set in startMonitoring turns that into roughly 1.02 m.
     */
    static Beacon beacon(int major, int minor) {
        return new Beacon.Builder().setId1("f7826da6-4fa2-4e98-8024-bc5b71e0893e").setId2(Integer.toString(major))
                .setId3(Integer.toString(minor)).setRssi(-60).setTxPower(-59).build();
    }
}
