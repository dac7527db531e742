/*
 * Completes a beacon details request. On success it stores the beacon's state and region actions,
 * then reads the actions for the state that triggered the request. Either way it clears the
 * region's pending entry and delivers the list, or null when the response was not a success.
 */
package com.privalio.ibeacon;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BeaconDetailsResponse;
import com.privalio.util.AppLog;

import java.util.List;

import org.altbeacon.beacon.Beacon;

class ResponseHandler  implements  ResponseListener<BeaconDetailsResponse> {

    final  BeaconStore store;
    final Beacon beacon;
    final ProximityState state;
    final ActionsCallback callback;

    ResponseHandler(BeaconStore store, Beacon beacon, ProximityState state, ActionsCallback callback) {
        this.store = store;
        this.beacon = beacon;
        this.state = state;
        this.callback = callback;
    }


    @Override
    public void onResponse(BeaconDetailsResponse response, boolean fromCache) {

        List actions = null;
        if ( response.isSuccess()) {
            AppLog.debug(BeaconStore.TAG, "request done for " + beacon.getId3() + " ");
            // Stores only if the beacon is already in the store; updateProximity ensures that
            // before requesting.
            store.applyDetails(beacon,response);
            // Read without consuming, so every pair stays at -1 and the same list is served from
            // the store on later transitions to this state.
            actions = store.takeActionsForBeacon(beacon
                    , state
                    ,false);
        }
        // notify AFTER storing, in order to ensure next request does not create new requests
        AppLog.debug(BeaconStore.TAG, "notify for " + beacon.getId3() + "for" + state + " | actions : " + actions);
        if (actions != null)    AppLog.debug(BeaconStore.TAG, " actions : " + actions.size());
        // Removing one entry clears the region only if no other request for it is still in flight;
        // the Integer cast selects remove(Object), not removal by index.
        store.pendingRequests.remove((Integer)beacon.getId2().toInt());
        callback.onActions(actions);
    }
}
