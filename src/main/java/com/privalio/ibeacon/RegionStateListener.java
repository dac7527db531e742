/*
 * Receives region monitoring events: a state reported as an int, and separate enter and exit
 * notices.
 */
package com.privalio.ibeacon;

import org.altbeacon.beacon.Region;

public interface RegionStateListener {

  public void onRegionStateDetermined(final int state, final Region region);

  public void onRegionEntered(final Region region);

  public void onRegionExited(final Region region);
}
