/*
 * Handles a failed ambassador request by switching the activity's loading state off, so the screen
 * leaves loading mode.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AmbassadorErrorListener implements ErrorListener {
	final AmbassadorActivity activity;

	AmbassadorErrorListener(AmbassadorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		activity.setLoading(false);
	}
}
