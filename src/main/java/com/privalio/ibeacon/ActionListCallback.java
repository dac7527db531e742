/*
 * Carries one beacon transition, captured at construction, until its action list arrives, then
 * hands it back to BeaconMonitor.
 */
package com.privalio.ibeacon;

import com.privalio.entity.BeaconActionEntity;

import java.util.List;

import org.altbeacon.beacon.Beacon;

class ActionListCallback implements ActionsCallback {
  final BeaconMonitor owner;
  final Beacon beacon;
  final ProximityState fromState;
  final ProximityState toState;

  ActionListCallback(final BeaconMonitor owner, final Beacon beacon, final ProximityState fromState, final ProximityState toState) {
    this.owner = owner;
    this.beacon = beacon;
    this.fromState = fromState;
    this.toState = toState;
  }

  @Override
  public void onActions(final List<BeaconActionEntity> actions) {
    owner.onActionsLoaded(beacon);
    // Only the first action is forwarded; a null or empty list stops here, after the load has
    // already been reported.
    if(actions != null && actions.size() > 0) {
      owner.notifyBeaconTransition(beacon, fromState, toState, actions.get(0));
    }
  }
}
