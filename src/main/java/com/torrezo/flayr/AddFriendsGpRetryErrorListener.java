/*
 * Retry-path error callback for the Google friends-adding screen; it keeps the activity, and
 * onError leaves it unchanged.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsGpRetryErrorListener implements ErrorListener {
	final AddFriendsGpActivity activity;

	AddFriendsGpRetryErrorListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {

	}
}
