/*
 * Receives each ranging cycle's beacons from the library and drives the monitor: first proximity
 * changes, then away, exit and enter handling, then the optional client callback.
 */
package com.privalio.ibeacon;

import android.util.Log;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

class RangeListener  implements RangeNotifier{

    final BeaconMonitor monitor;
    private int lastCount;

    RangeListener(BeaconMonitor monitor) {
        this.monitor = monitor;
        lastCount = 0;
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> iBeacons, Region region) {
        Log.d(BeaconMonitor.TAG, "didRangeBeaconsInRegion");
        // lastCount only limits logging to cycles where the number of ranged beacons changes.
        if ( lastCount != iBeacons.size()) {
            Log.d(BeaconMonitor.TAG, "Into " + region.getUniqueId() + " (" + iBeacons.size() + ")");
            lastCount = iBeacons.size();
        }

        // This order matters: updateProximity stores first sightings before handleRegionExit
        // counts beacons per region and runs enter handling.
        monitor.updateProximity(iBeacons);
        monitor.handleRegionExit(iBeacons);

        if (monitor.rangeCallback != null) {
            monitor.rangeCallback.onBeaconsRanged(iBeacons, region);
        }

    }
}
