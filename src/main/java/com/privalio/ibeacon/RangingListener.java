/*
 * Receives the beacons seen in one ranging pass, together with the ranged region.
 */
package com.privalio.ibeacon;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;

public interface RangingListener {

  public void onBeaconsRanged(final Collection<Beacon> beacons, final Region region);
}
