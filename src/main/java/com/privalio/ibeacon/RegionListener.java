/*
 * Forwards the library's region monitoring events (state determined, entered, exited) to the
 * monitor's regionCallback when one is set, and supplies the monitor's application as the context
 * the region bootstrap needs.
 */
package com.privalio.ibeacon;

import android.content.Context;

import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;

class RegionListener  implements BootstrapNotifier {

    final BeaconMonitor monitor;

    RegionListener(BeaconMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void didDetermineStateForRegion(int i, Region region) {
        if (monitor.regionCallback != null) {
            // The library's region state value is passed through unchanged.
            monitor.regionCallback.onRegionStateDetermined(i, region);
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        if (monitor.regionCallback != null) {
            monitor.regionCallback.onRegionEntered(region);
        }
    }

    @Override
    public void didExitRegion(Region region) {
        if (monitor.regionCallback != null) {
            monitor.regionCallback.onRegionExited(region);
        }
    }

    @Override
    public Context getApplicationContext() {
        return monitor.application;
    }
}
