/*
 * Wraps an action list already read from the store so BeaconStore.requestActions can pass it to an
 * ActionsCallback; run only logs and forwards the list unchanged.
 */
package com.privalio.ibeacon;

import com.privalio.util.AppLog;

import java.util.List;

class ActionNotifier  implements Runnable {

    final  BeaconStore store;
    final ActionsCallback callback;
    final List actions;

    ActionNotifier(BeaconStore store, ActionsCallback callback, List actions) {
        this.store = store;
        this.callback = callback;
        this.actions = actions;
    }

    @Override
    public void run() {
        AppLog.debug(BeaconStore.TAG, "data on store => notify");
        callback.onActions(actions);
    }
}
