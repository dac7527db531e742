/*
 * Levels passed as the from and to states of onBeaconAction.
 */
package com.privalio.ibeacon;

public enum ProximityState {
	IMMEDIATE, NEAR, FAR, AWAY;
}
