/*
 * Singleton that runs beacon detection for the application. start configures the AltBeacon
 * BeaconManager for one region and binds ServiceConsumer, whose connect callback begins ranging.
 * Each ranging result arrives through RangeListener, which calls updateProximity and then
 * handleRegionExit. Together they keep each beacon's handled proximity in the BeaconStore, request
 * actions when that proximity changes, and track entered regions keyed by each beacon's id2 as an
 * int. Region enters, region exits and beacon transitions are reported to the registered
 * BeaconActionListeners. A region enter is held back while an actions request for that region is
 * pending, and is retried through onActionsLoaded or the next ranging cycle.
 */
package com.privalio.ibeacon;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseBooleanArray;

import com.privalio.entity.BeaconActionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconIntentProcessor;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.service.BeaconService;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.altbeacon.beacon.startup.StartupBroadcastReceiver;

public final class BeaconMonitor {
    protected static final String TAG = BeaconMonitor.class.getSimpleName();

    private BeaconStore beaconStore;
    private BackgroundPowerSaver powerSaver;

    /**
     * Optional client callbacks; RangeListener and RegionListener check each for null before
     * calling it.
     */
    RangingListener rangeCallback;
    RegionStateListener regionCallback;

    /**
     * Built in setupBeaconManager and reused by start, stop and ServiceConsumer, so it stays null
     * until the first setup.
     */
    Region region;

    Application application;

    BeaconManager beaconManager;
    private RegionBootstrap regionBootstrap;

    RangeNotifier rangeNotifier = new RangeListener(this);

    /**
     * Set true only by ServiceConsumer once ranging and monitoring have started, and set false by
     * stop; start reads it through isStarted.
     */
    boolean connected;
    /**
     * Region id (beacon id2 as int) mapped to an entered flag; a missing key reads as false, so an
     * unseen region counts as not entered.
     */
    private SparseBooleanArray enteredRegions;

    private ArrayList<BeaconActionListener> transitionListeners = new ArrayList<>(2);


    private BootstrapNotifier bootstrapNotifier = new RegionListener(this);

    private BeaconConsumer beaconConsumer = new ServiceConsumer(this);

    private static BeaconMonitor instance;

    private BeaconMonitor(Application application) {
        this.application = application;
        this.beaconStore = new BeaconStore();
        this.enteredRegions = new SparseBooleanArray();
    }

    /**
     * Applies hysteresis to the library's distance estimate around a 4.0 m FAR boundary and a 0.6
     * m IMMEDIATE boundary. Going from NEAR to FAR needs more than 5.0 m, from FAR to NEAR 3.0 m
     * or less, and from IMMEDIATE to NEAR 1.1 m or more. A null or AWAY input always gives a
     * non-null result: FAR from 4.0 m, NEAR between the boundaries, IMMEDIATE at 0.6 m or less.
     * Example: NEAR at 4.5 m stays NEAR and at 5.2 m becomes FAR; FAR at 3.5 m stays FAR.
     */
    public static ProximityState computeProximity(org.altbeacon.beacon.Beacon beacon, ProximityState handledProximityState) {
        double distance = beacon.getDistance();

        // convert altbeacon proximity state to lib state
        // to do that we apply naive hysteresis
        if ( !(handledProximityState == ProximityState.FAR
                || distance < 4.0)) {
            if (handledProximityState == ProximityState.NEAR
                    && distance - 1.0 <= 4.0) {
                handledProximityState = ProximityState.NEAR;
            } else {
                handledProximityState = ProximityState.FAR;
            }
        } else if (!(handledProximityState == ProximityState.NEAR
                || distance >= 4.0 || distance <= 0.6f)) {
            if (handledProximityState == ProximityState.IMMEDIATE
                    && distance - 0.5 < 0.6f) {
                handledProximityState = ProximityState.IMMEDIATE;
            } else if (handledProximityState == ProximityState.FAR
                    && distance + 1.0 > 4) {
                handledProximityState = ProximityState.FAR;
            } else {
                handledProximityState = ProximityState.NEAR;
            }
        } else if (!( handledProximityState == ProximityState.IMMEDIATE
                || distance > 0.6f)) {

            // Reached from every state except IMMEDIATE at 0.6 m or less, so FAR can move straight
            // to IMMEDIATE.
            handledProximityState = ProximityState.IMMEDIATE;
        }

        return handledProximityState;
    }


    /**
     * Creates the instance lazily; the application argument only counts on the first call, and
     * later calls return the existing instance.
     */
    public static BeaconMonitor getInstance(Application application) {
        if (instance == null) {
            instance = new BeaconMonitor(application);
        }
        return instance;
    }


    private void notifyRegionChange(int region, boolean isEnter, BeaconActionEntity action) {
        Log.d(TAG, "notifyRegionChange : is enter? =" + isEnter + " action = " + action);
        for (BeaconActionListener listener : transitionListeners) {
            if (isEnter) {
                listener.onActionRemoved(region, action);
            } else {
                listener.onActionLoaded(region, action);
            }
        }
    }

    public void addTransitionListener(BeaconActionListener listener) {
        transitionListeners.add(listener);
    }

    /**
     * A beacon is written to the store, and its actions requested, only when its computed state
     * differs from the stored one. A beacon not yet stored has a null state, and computeProximity
     * never returns null, so its first sighting always stores it and requests actions. Unchanged
     * beacons are not touched here; markAwayBeacons refreshes their last-seen time.
     */
    void updateProximity(Collection<org.altbeacon.beacon.Beacon> iBeacons) {
        // request routine
        for (org.altbeacon.beacon.Beacon beacon : iBeacons) {
            ProximityState handledProximityState = beaconStore.getProximityState(beacon);
            ProximityState proximityState = computeProximity(beacon, handledProximityState);

            if (handledProximityState != proximityState) {
                beaconStore.storeBeacon(beacon, proximityState);

                String message = new StringBuilder("Beacon ")
                        .append(beacon.getId3())
                        .append(" at ")
                        .append(String.format(Locale.getDefault(), "%.2f", beacon.getDistance()))
                        .append("m StateChanged from ")
                        .append(handledProximityState)
                        .append(" to ")
                        .append(proximityState).toString();
                Log.d(TAG, message);
                // The callback gets both states captured here, because the store already holds the
                // new state by the time the actions arrive.
                beaconStore.requestActions(beacon, proximityState, new ActionListCallback(this,beacon,handledProximityState,proximityState));
            }
        }
    }

    /**
     * Notifies a region enter the first time a beacon of a not yet entered region is ranged,
     * unless a request for that region is pending.
     */
    private void handleRegionEnter(org.altbeacon.beacon.Beacon beacon) {
        // Regions are keyed by the beacon's id2 as an int, so all beacons sharing id2 count as one
        // region.
        int region = beacon.getId2().toInt();

        if ( ! enteredRegions.get(region)  ) {

            // The region's enter action may not be stored yet, so the region stays unentered;
            // onActionsLoaded or the next ranging cycle calls this method again.
            if (beaconStore.hasPendingRequest(region)) {
                return;
            }

            Log.i(TAG, region + " Region ENTER");
            enteredRegions.put(region,true);
            // Passing true consumes the action, so another enter within ACTION_EXPIRY_MS gets null
            // from the store.
            BeaconActionEntity action = beaconStore.getEnterAction(region,true);
            notifyRegionChange(region, true, action);
        }
    }

    /**
     * The actions request of the beacon is over (its region is no longer pending), so a region
     * enter that waited for it is handled now, before the transition is reported.
     */
    final void onActionsLoaded(Beacon beacon) {
        handleRegionEnter(beacon);
    }

    final void notifyBeaconTransition(Beacon beacon, ProximityState fromState, ProximityState toState, BeaconActionEntity action) {
        Log.d(TAG, "notifyOnBeaconTransition : state to =" + toState + " action = " + action);
        for (BeaconActionListener listener : transitionListeners) {
            listener.onBeaconAction(beacon, fromState, toState, action);
        }
    }

    @SuppressLint("InlinedApi")
    public static boolean isBleSupported(Context context) {
        // The API level is checked first, so the package manager is only queried on platforms
        // above level 18.
        return Build.VERSION.SDK_INT > 18
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Disables the startup receiver and stops the beacon services.
     */
    public static void stopAllServices(Application application){
        // Disabling the StartupBroadcastReceiver means its broadcasts no longer reach it, and
        // DONT_KILL_APP keeps the running process alive while the component setting changes.
        Log.i(TAG, "ALL IBEACON SERVICES HAVE BEEN STOPPED");
        final ComponentName receiver = new ComponentName(application, StartupBroadcastReceiver.class);
        application.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        application.stopService(new Intent(application, BeaconService.class));
        application.stopService(new Intent(application, BeaconIntentProcessor.class));
    }


    /**
     * markAwayBeacons refreshes the last-seen time of the ranged beacons and marks as AWAY those
     * unseen for AWAY_TIMEOUT_MS. A region is exited only when its away beacons leave no other
     * non-AWAY beacon behind, the region was entered, and no request for it is pending. Enter
     * handling for the ranged beacons runs last.
     */
    void handleRegionExit(Collection<org.altbeacon.beacon.Beacon> iBeacons) {
        // request exits beacon store
        List<org.altbeacon.beacon.Beacon> awayBeacons = beaconStore.markAwayBeacons(iBeacons, true);
        for (org.altbeacon.beacon.Beacon beacon : awayBeacons) {
            Log.d(TAG, "Beacon " + beacon.getId3() + " is now AWAY ");
        }
        // test if there is at least a in region beacon
        if (awayBeacons.size() > 0) {

            boolean hasBeaconsInRegion  = false;

            org.altbeacon.beacon.Beacon prev = null;
            for (org.altbeacon.beacon.Beacon beacon : awayBeacons) {

                int region = beacon.getId2().toInt();
                // only re-check the region when it differs from the previous beacon's
                if ( prev == null  || region != prev.getId2().toInt()) {
                    // The cached result is reused only while consecutive away beacons share a
                    // region. Beacons are counted after being marked AWAY, so away beacons never
                    // keep a region open.
                    hasBeaconsInRegion = beaconStore.getBeaconsInRegion(region).size() > 0;
                }
                if (!hasBeaconsInRegion
                        && enteredRegions.get(region)
                        && !beaconStore.hasPendingRequest(region)) {
                    Log.i(TAG, region + " Region EXIT");
                    enteredRegions.put(region, false);

                    // Consumed here; a null action still clears the entered flag, but no listener
                    // is told.
                    BeaconActionEntity action = beaconStore.getExitAction(region, true);
                    Log.d(TAG, "action = " + action);
                    if (action != null) {
                        notifyRegionChange(region, false, action);
                    }
                }

                // a request is pending for the region => keep the beacon as FAR instead of AWAY
                if (beaconStore.hasPendingRequest(region)) {
                    // setProximityState also refreshes the last-seen time, so the beacon gets a
                    // fresh AWAY_TIMEOUT_MS before it can be reported away again. Its region also
                    // stays open, because FAR counts in getBeaconsInRegion.
                    beaconStore.setProximityState(beacon,ProximityState.FAR);
                }


                prev = beacon;
            }
        }

        // still in range beacon => do handle
        if ( iBeacons.size() > 0) {
            for (org.altbeacon.beacon.Beacon beacon : iBeacons) {
                // A region held back by a pending request is retried here on every later ranging
                // cycle until the request finishes.
                handleRegionEnter(beacon);
            }
        }
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which reads here as
        // disabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Timings, power saver, region bootstrap and parser are all set before bind, because binding
     * leads to onBeaconServiceConnect, which starts ranging with this configuration.
     */
    private void setupBeaconManager() {
        // region matching the UUID, any major and minor
        region = new Region("Northwind beacons", Identifier.parse("f7826da6-4fa2-4e98-8024-bc5b71e0893e"), null, null);
        beaconManager = BeaconManager.getInstanceForApplication(application);

        // set global settings
        beaconManager.setBackgroundBetweenScanPeriod(BeaconTimings.BACKGROUND_BETWEEN_SCAN_MS);
        beaconManager.setBackgroundScanPeriod(BeaconTimings.BACKGROUND_SCAN_MS);
        beaconManager.setForegroundBetweenScanPeriod(BeaconTimings.getForegroundBetweenScanPeriod());
        beaconManager.setForegroundScanPeriod(BeaconTimings.getForegroundScanPeriod());

        powerSaver = new BackgroundPowerSaver(application);
        // The bootstrap reports the region's enter, exit and state changes through RegionListener.
        regionBootstrap = new RegionBootstrap(bootstrapNotifier, region);

        // Added before bind so the parser is in place when ranging starts.
        beaconManager.getBeaconParsers()
                .add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25"));
        beaconManager.bind(beaconConsumer);
    }

    /**
     * Returns false only when BLE is unsupported or a restart call throws. A first start only sets
     * up and binds, so it returns true before the service connects, and isStarted stays false
     * until ServiceConsumer connects. After stop, beaconManager is kept, so the restart branch
     * runs: it recreates the bootstrap that stop nulled, then either restarts monitoring on a
     * still-bound manager or binds again.
     */
    public boolean start() {
        boolean result = true;
        if ( isBleSupported(application) && ! isStarted() && beaconManager == null) {
            // set up IBeacon request manager
            Log.i(TAG, "IBEACON MANAGER STARTING");
            setupBeaconManager();
        } else if (isBleSupported(application) && ! isStarted()) {
            // restart
            try {
                if (regionBootstrap == null) {
                    regionBootstrap = new RegionBootstrap(bootstrapNotifier, region);
                }
                if (beaconManager.isBound(beaconConsumer)) {
                    beaconManager.startMonitoringBeaconsInRegion(region);
                } else {
                    beaconManager.bind(beaconConsumer);
                }
                Log.i(TAG, "IBEACON MANAGER RESTARTING");
            } catch (RemoteException e) {
                e.printStackTrace();
                result = false;
            }
        } else if (isStarted()) {
            Log.w(TAG, "IBEACON MANAGER IS ALREADY STARTED");
        } else {
            // Reached when BLE is unsupported and nothing is started; the library services and the
            // startup receiver are shut down as well.
            result = false;
            stopAllServices(application);
            Log.e(TAG, "IBEACON MANAGER CAN'T BE STARTED");
        }

        return result;
    }

    /**
     * Leaves beaconManager set, so the next start takes the restart branch instead of setting up
     * again; the bootstrap is nulled so start creates a new one.
     */
    public void stop() {
        if ( beaconManager == null ) {
            Log.w(TAG, "IBEACON MANAGER ALREADY STOPPPED");
        } else {
            try {
                // A RemoteException is only printed, so disabling, unbinding and the connected
                // reset still run.
                beaconManager.stopMonitoringBeaconsInRegion(region);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (regionBootstrap != null) {
                regionBootstrap.disable();
                regionBootstrap = null;
            }
            if (beaconConsumer != null)
                beaconManager.unbind(beaconConsumer);
            connected = false;
            Log.i(TAG, "IBEACON MANAGER STOPED");
        }
    }

    /**
     * True only after a completed service connection, not while a start is still in progress.
     */
    public boolean isStarted() {
        return connected;
    }
}
