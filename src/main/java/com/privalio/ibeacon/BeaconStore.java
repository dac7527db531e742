/*
 * Keeps in memory the state and actions of each ranged beacon and each region. Beacons are keyed
 * by their three identifiers. Each beacon's entry is a map holding the Beacon, its handled
 * proximity state, its last-seen and consume times, and one list of (action, time) pairs per
 * proximity state. Region enter and exit actions are kept per region id, which is the beacon's id2
 * as an int. requestActions serves a state's actions from the store when present; otherwise it
 * records the region as pending and sends a BeaconDetailsRequest, whose ResponseHandler fills the
 * store through applyDetails. A time of -1 marks an action as not consumed; other times come from
 * now().
 */
package com.privalio.ibeacon;

import android.text.TextUtils;
import android.util.SparseArray;

import com.privalio.entity.BeaconActionEntity;
import com.privalio.entity.BeaconEntity;
import com.privalio.request.BeaconDetailsRequest;
import com.privalio.util.AppLog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.altbeacon.beacon.Beacon;

public final class BeaconStore {
    static final String TAG = BeaconMonitor.class.getSimpleName();

    /**
     * Maps a beacon key (id1_id2_id3) to a data map with DATA_KEY_BEACON, KEY_PROXIMITY_STATE,
     * KEY_LAST_SEEN_DATE, DATA_KEY_CONSUME_DATE and the DATA_KEY_ACTIONS_* lists; entries are
     * created only by storeBeacon.
     */
    private ConcurrentHashMap<String, HashMap<String,Object>> beaconStates = new ConcurrentHashMap<String, HashMap<String,Object>>();
    /**
     * Region id mapped to its single enter action and the time it was consumed, -1 until then; a
     * new response replaces the pair and resets it to -1.
     */
    private SparseArray<Map.Entry<BeaconActionEntity,Long>>  enterActions = new SparseArray<Map.Entry<BeaconActionEntity,Long>>();
    private SparseArray<Map.Entry<BeaconActionEntity,Long>>  exitActions = new SparseArray<Map.Entry<BeaconActionEntity,Long>>();
    /**
     * Region ids with a details request in flight. Each request adds one entry and its response or
     * error removes one, so a region stays pending until all of its requests finish.
     */
    List<Integer> pendingRequests = Collections.synchronizedList(new ArrayList<Integer>());

    public BeaconStore() {
    }

    /**
     * Returns the region's action if it was never consumed or was consumed more than
     * ACTION_EXPIRY_MS ago, otherwise null; consuming stamps the current time. Example with the
     * 8-hour expiry of 28,800,000 ms: an action consumed at 1,000 ms is returned again only once
     * now exceeds 28,801,000.
     */
    private BeaconActionEntity findRegionAction(int regionId, boolean consume, boolean isEnter) {
        // get region enter action (<action,consumed> )
        @SuppressWarnings("unchecked")
        Map.Entry<BeaconActionEntity,Long> actionPair = (isEnter)?enterActions.get(regionId): exitActions.get(regionId);
        long consumeTime = now();

        BeaconActionEntity action = null;
        if ( actionPair != null
                && ( actionPair.getValue() == -1 // not consumed yet
                || actionPair.getValue() + BeaconTimings.ACTION_EXPIRY_MS - consumeTime < 0 ) ) {
            if (consume) // => consume action by setting the date
                actionPair.setValue(consumeTime);
            action = actionPair.getKey();
        }

        return action;
    }

    /**
     * Every state other than IMMEDIATE and NEAR, AWAY included, shares the FAR key.
     */
    private static String getActionsKey(ProximityState proximityState){
        String key;
        switch(proximityState) {
            case IMMEDIATE:
                key = "DATA_KEY_ACTIONS_IMMEDIATE";
                break;
            case NEAR:
                key =  "DATA_KEY_ACTIONS_NEAR";
                break;
            default:
                key =  "DATA_KEY_ACTIONS_FAR";
        }
        return key;
    }

    /**
     * @return null if no actions are stored for the beacon and state, otherwise the actions
     * not received yet or last received more than {@link BeaconTimings#ACTION_EXPIRY_MS} ago.
     * If consume : mark the actions as received by setting the date to now, else reset them as not received.
     */
    List<BeaconActionEntity> takeActionsForBeacon(Beacon beacon, ProximityState proximityState, boolean consume) {
        // Every stored pair is rewritten, whether returned or not: to now when consuming, else
        // back to -1. With consume false, as requestActions and ResponseHandler pass it, each call
        // returns the whole list. An empty list, unlike null, means the list exists but every pair
        // was consumed within ACTION_EXPIRY_MS.
        HashMap<String,Object> beaconData = getBeaconData(beacon);

        List<BeaconActionEntity> actions = null;
        if (beaconData != null) {
            String actionsKey = getActionsKey(proximityState);
            @SuppressWarnings("unchecked")
            ArrayList<Map.Entry<BeaconActionEntity,Long>> entry
                    = (ArrayList<Map.Entry<BeaconActionEntity,Long>>) beaconData.get(actionsKey);
            if (entry != null) {
                actions = new ArrayList<BeaconActionEntity>();
                long now = now();
                for (Map.Entry<BeaconActionEntity, Long> actionsPair : entry) {
                    if (actionsPair.getValue() == -1L  // callback for not consumed yet
                            || actionsPair.getValue() + BeaconTimings.ACTION_EXPIRY_MS - now < 0) // callback timed out
                        actions.add(actionsPair.getKey());
                    // else => event has been consumed not timed out
                    actionsPair.setValue((consume)?now:-1);
                }
            }
        }
        return actions;
    }

    private void setRegionEnterAction(int region, BeaconActionEntity action) {
        storeRegionAction(region,action,true);
        AppLog.debug(TAG, "setRegionEnterAction for region "  + region);
    }
    private void storeRegionAction(int region, BeaconActionEntity action, boolean isEnter) {
        Map.Entry<BeaconActionEntity,Long> entry = new AbstractMap.SimpleEntry<BeaconActionEntity,Long>(action, -1L); // not consumed yet
        if (isEnter) {
            enterActions.put(region, entry);
        } else {
            exitActions.put(region, entry);
        }
    }

    /**
     * Does nothing for a beacon not yet in the store; updateProximity stores a beacon before
     * requesting its actions. All three state lists are written, so while the beacon stays stored,
     * requestActions finds the key for any state and sends no new request. Only the first enter
     * and exit action is kept, stored for the beacon's region and replacing what another beacon of
     * that region stored.
     */
    void applyDetails(Beacon beacon, BeaconEntity beaconDetailsResponse) {
        HashMap<String,Object> beaconData = getBeaconData(beacon);

        if  ( beaconData != null) {
            // Bind the response to beacon
            storeActions(beacon, beaconDetailsResponse.getActionsFar(), ProximityState.FAR);
            storeActions(beacon, beaconDetailsResponse.getActionsNear(), ProximityState.NEAR);

            storeActions(beacon, beaconDetailsResponse.getActionsImmediate(), ProximityState.IMMEDIATE);

            // update region enter and exit actions
            BeaconActionEntity[] enterActions = beaconDetailsResponse.getActionsEnterRegion();
            BeaconActionEntity[] exitActions = beaconDetailsResponse.getActionsExitRegion();
            if ( enterActions != null && enterActions.length > 0)
                setRegionEnterAction(beacon.getId2().toInt(), enterActions[0]);
            if ( exitActions != null && exitActions.length > 0)
                setRegionExitAction(beacon.getId2().toInt(),exitActions[0]);

        }
    }

    /**
     * The array must be non-null, since its length is read; an empty array still stores an empty
     * list, which marks the state as loaded.
     */
    private void storeActions(Beacon beacon, BeaconActionEntity[] actions, ProximityState proximityState) {
        HashMap<String,Object> beaconData = getBeaconData(beacon);
        if  ( beaconData != null) {
            ArrayList<Map.Entry<BeaconActionEntity,Long>> actionsReceivingTime = new ArrayList<Map.Entry<BeaconActionEntity,Long>>(actions.length);
            for (BeaconActionEntity action : actions)
                actionsReceivingTime.add(new AbstractMap.SimpleEntry<BeaconActionEntity, Long>(action, -1L)); //-1 => not consumed yet

            AppLog.debug(TAG, "setActionsForBeacon " + beacon.getId3() + " ");
            beaconData.put(getActionsKey(proximityState), actionsReceivingTime);
        }
    }

    /**
     * Milliseconds from System.nanoTime: monotonic and unaffected by clock changes, but only
     * differences between calls carry meaning.
     */
    private static long now() {
        return System.nanoTime()/1000000;
    }
    private static String beaconKey(Beacon beacon) {
        // Returns null for a null beacon; for id2 12 and id3 7 the key is the id1 text followed by
        // _12_7.
        return (beacon != null) ? beacon.getId1().toString() + "_" + beacon.getId2().toString() + "_" + beacon.getId3().toString() : null;
    }

    private void setRegionExitAction(int region, BeaconActionEntity action) {
        storeRegionAction(region, action, false);
        AppLog.debug(TAG, "setRegionExitAction for region " + region);
    }
    private HashMap<String,Object> getBeaconData(Beacon beacon) {
        String key = beaconKey(beacon);
        return (TextUtils.isEmpty(key))?null:beaconStates.get(key);
    }

    public BeaconActionEntity getExitAction(int regionId, boolean consume) {
        return findRegionAction(regionId, consume, false);
    }

    /**
     * Null when the beacon has never been stored; updateProximity relies on this null to detect a
     * first sighting.
     */
    public ProximityState getProximityState(Beacon beacon) {
        String key = beaconKey(beacon);
        ProximityState proximityState = null;
        HashMap<String, Object> beaconData = beaconStates.get(key);
        if (beaconData != null)
            proximityState = (ProximityState)beaconData.get("KEY_PROXIMITY_STATE");
        return proximityState;
    }

    /**
     * Scans every stored beacon and keeps those of the region whose state is set and not AWAY; the
     * Beacon returned is the object stored at its first sighting.
     */
    public List<Beacon> getBeaconsInRegion(int region) {
        ArrayList<Beacon> beaconsInRegion = new ArrayList<>();

        for(String key : beaconStates.keySet()) {
            HashMap<String, Object> values = beaconStates.get(key);
            Beacon beacon = (Beacon) values.get("DATA_KEY_BEACON");
            ProximityState state = (ProximityState) values.get("KEY_PROXIMITY_STATE");

            if (beacon.getId2().toInt() == region &&
                    state != null &&
                    state != ProximityState.AWAY) {
                beaconsInRegion.add(beacon);
            }
        }

        return beaconsInRegion;
    }

    /**
     * Search stored beacons not in the beacons collection and return those not seen for
     * {@link BeaconTimings#AWAY_TIMEOUT_MS}; if markAway, mark them as AWAY.
     *
     * At most one beacon not seen for a long time is removed from the store per call.
     */
    public List<Beacon> markAwayBeacons(Collection<Beacon> beaconsStillInRange, boolean markAway) {
        ArrayList<Beacon> awayBeacons = new ArrayList<Beacon>();

        HashSet<String> beaconsStillInRangeKeys = new HashSet<String>(beaconsStillInRange.size());
        for(Beacon beacon : beaconsStillInRange)
            beaconsStillInRangeKeys.add(beaconKey(beacon));

        Set<String> currentKeys = this.beaconStates.keySet();
        long now = now();
        for(String currentKey : currentKeys) {
            HashMap<String, Object> values = this.beaconStates.get(currentKey);
            // A beacon still in range only gets a fresh last-seen time; its state is left to
            // updateProximity.
            if (beaconsStillInRangeKeys.contains(currentKey)) { // just update state
                beaconsStillInRangeKeys.remove(currentKey);
                // update state visibility date
                values.put("KEY_LAST_SEEN_DATE", now());
            } else {
                // determine if exit state
                long lastSeenDate = (long)values.get("KEY_LAST_SEEN_DATE");
                // storeBeacon sets both dates whenever it creates an entry, and it is the only
                // place entries are created, so these unboxing casts find values.
                long consumeDate = (long)values.get("DATA_KEY_CONSUME_DATE");

                // if beacon has not been seen for a long time REMOVE IT FROM STORE
                if ( lastSeenDate + BeaconTimings.REMOVE_TIMEOUT_MS - now < 0
                        && consumeDate + BeaconTimings.ACTION_EXPIRY_MS - now < 0) {
                    // Once a beacon is removed the loop ends, so the remaining keys get no
                    // last-seen refresh and no AWAY marking until the next call.
                    this.beaconStates.remove(currentKey);
                    AppLog.debug(TAG, "REMOVE beacon : " + currentKey);
                    // stop iterating after a removal
                    break;
                } else if ( values.get("KEY_PROXIMITY_STATE") != ProximityState.AWAY // Ensure that beacon is not not already marked as away
                        && lastSeenDate + BeaconTimings.AWAY_TIMEOUT_MS - now < 0) {// if beacon was not seen for a certain period then mark it as AWAY
                    // Example with AWAY_TIMEOUT_MS at 15,000: last seen at 100,000 ms and now at
                    // 116,000 gives 100,000 + 15,000 - 116,000 = -1,000, so the beacon is
                    // reported; once marked AWAY it is not reported again.
                    awayBeacons.add((Beacon)values.get("DATA_KEY_BEACON"));
                    if (markAway)
                        values.put("KEY_PROXIMITY_STATE", ProximityState.AWAY);
                }
            }
        }
        return awayBeacons;
    }


    /**
     * Store, if missing, and update the beacons proximity state.
     */
    public void storeBeacon(Beacon beaconAlreadyInRegion, ProximityState proximityState) {
        String key = beaconKey(beaconAlreadyInRegion);
        HashMap<String,Object> data;
        // An existing entry keeps its first Beacon object and its consume date; only state and
        // last-seen are rewritten below.
        if (beaconStates.containsKey(key)) {
            data = getBeaconData(beaconAlreadyInRegion);
            AppLog.verbose(TAG, "beacon updated :" + key);
        } else {
            data = new HashMap<>(2);
            data.put("DATA_KEY_CONSUME_DATE", -1L);
            data.put("DATA_KEY_BEACON", beaconAlreadyInRegion);
            beaconStates.put(key,data);
            AppLog.verbose(TAG, "beacon added to store :" + key);
        }

        if (data != null) {
            data.put("KEY_PROXIMITY_STATE", proximityState);
            data.put("KEY_LAST_SEEN_DATE", now());
        }

    }

    /**
     * Actions come from the store when the state's list key exists, even if the list is empty.
     * Otherwise the region is marked pending before the request is sent, so handleRegionEnter and
     * handleRegionExit hold off until ResponseHandler or ErrorHandler removes it. actions is read
     * before the check and used only on the store path.
     */
    public void requestActions(Beacon beacon, ProximityState  proximityState, ActionsCallback callback) {
        List<BeaconActionEntity> actions = takeActionsForBeacon(beacon, proximityState, false);
        AppLog.debug(TAG, "actions for " + beacon.getId3() + " " + actions);
        HashMap<String, Object> beaconData = getBeaconData(beacon);
        AppLog.debug(TAG, "actions for " + beacon.getId3() + " " + actions);
        if ( beaconData != null && beaconData.containsKey(getActionsKey(proximityState))) {            // data on store  => notify
            new Thread(new ActionNotifier(this,callback,actions)).run();
        } else {  // No data on store => create new request
            AppLog.debug(TAG, "NO data on store => new request");
            pendingRequests.add(beacon.getId2().toInt());
            BeaconDetailsRequest request = new BeaconDetailsRequest(beacon
                    ,new ResponseHandler(this,beacon,proximityState, callback)
                    ,new ErrorHandler(this,beacon,callback));
            request.send();
        }
    }

    public BeaconActionEntity getEnterAction(int regionId,boolean consume) {
        return findRegionAction(regionId, consume,true);
    }

    /**
     * Update the handled proximity state for given beacon
     */
    public void setProximityState(Beacon beacon, ProximityState newState) {
        // Ignored for beacons not in the store; the last-seen refresh restarts the AWAY_TIMEOUT_MS
        // countdown.
        HashMap<String,Object> data = getBeaconData(beacon);
        if (data != null) {
            data.put("KEY_PROXIMITY_STATE", newState);
            data.put("KEY_LAST_SEEN_DATE", now());
        }
    }

    public boolean hasPendingRequest(int region) {
        // contains autoboxes the int, so it compares by value against the stored Integers.
        return pendingRequests.contains(region);
    }
}
