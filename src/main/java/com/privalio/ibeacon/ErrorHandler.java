/*
 * Handles a failed beacon details request: it clears one pending entry for the beacon's region and
 * reports null actions to the callback.
 */
package com.privalio.ibeacon;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

import org.altbeacon.beacon.Beacon;

class ErrorHandler implements ErrorListener {

    final BeaconStore store;
    final Beacon beacon;

    final ActionsCallback callback;

    ErrorHandler( BeaconStore store, Beacon beacon, ActionsCallback callback) {
        this.store = store;
        this.beacon = beacon;
        this.callback = callback;
    }

    @Override
    public void onError(VolleyError volleyError) {
        // The Integer cast selects remove(Object), dropping one matching region entry; a plain int
        // would be taken as a list index.
        store.pendingRequests.remove((Integer)beacon.getId2().toInt());
        callback.onActions(null);
    }
}
