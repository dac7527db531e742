/*
 * Receives a beacon's actions; null after a failed or unsuccessful request.
 */
package com.privalio.ibeacon;

import com.privalio.entity.BeaconActionEntity;

import java.util.List;

public interface ActionsCallback {
	public void onActions(List<BeaconActionEntity> actions);
}
