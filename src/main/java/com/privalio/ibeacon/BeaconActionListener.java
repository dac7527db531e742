package com.privalio.ibeacon;

import com.privalio.entity.BeaconActionEntity;

import org.altbeacon.beacon.Beacon;

/**
 * Interface that parties may implement in order to be notified
 * of iBeacon entering/exiting proximity and actions based on this
 */
public interface BeaconActionListener {


  /**
   * Called whenever an iBeacon action is triggered
   * @param beacon The beacon that triggered this action
   * @param fromState The state from which the beacon is entering
   * @param toState The state into which the beacon is entering
   * @param action The action that was triggered by the beacon
   */
  public void onBeaconAction(final Beacon beacon, final ProximityState fromState,
                             final ProximityState toState, final BeaconActionEntity action);


  /**
   * Called when an action has been loaded for a beacon
   * @param beaconId The beacon id for which the data was loaded
   * @param action The action entity that was loaded
   */
  public void onActionLoaded(final int beaconId, final BeaconActionEntity action);

  /**
   * Called when an action has been removed for a beacon
   * @param beaconId The beacon id the action was removed from
   * @param action The action entity that was removed
   */
  public void onActionRemoved(final int beaconId, final BeaconActionEntity action);



}
