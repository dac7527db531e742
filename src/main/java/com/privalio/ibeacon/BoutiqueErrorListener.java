/*
 * Error callback for the boutique detail request; it holds the handler but takes no action on
 * errors.
 */
package com.privalio.ibeacon;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class BoutiqueErrorListener implements ErrorListener {
	final BeaconActionHandler notifier;

	BoutiqueErrorListener(BeaconActionHandler notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onError(VolleyError error) {

	}
}
