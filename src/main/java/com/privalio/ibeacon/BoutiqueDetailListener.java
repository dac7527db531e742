/*
 * Opens BoutiqueDetailActivity with the loaded boutique as its "boutique" extra, using the
 * handler's activity as it stands when the response arrives.
 */
package com.privalio.ibeacon;

import android.content.Intent;
import android.util.Log;

import com.torrezo.flayr.BoutiqueDetailActivity;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueDetailResponse;

class BoutiqueDetailListener implements ResponseListener<BoutiqueDetailResponse> {
	final BeaconActionHandler notifier;
	final int boutiqueId;


	BoutiqueDetailListener(BeaconActionHandler notifier, int boutiqueId) {
		this.notifier = notifier;
		this.boutiqueId = boutiqueId;
	}

	@Override
	public void onResponse(BoutiqueDetailResponse response, boolean fromCache) {
		// fromCache is not checked, so each response delivered while an activity is set starts the
		// screen; with no activity the response is only logged.
		if (notifier.activity != null) {
			Log.d(BeaconActionHandler.TAG, "Display boutique details : " + boutiqueId);
			Intent intent = new Intent(notifier.activity, BoutiqueDetailActivity.class);
			intent.putExtra("boutique", response);
			notifier.activity.startActivity(intent);
		} else {
			Log.w(BeaconActionHandler.TAG, "Can't Display boutique details : listener is null");
		}
	}
}
