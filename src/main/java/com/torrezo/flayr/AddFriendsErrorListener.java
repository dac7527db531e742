/*
 * Error callback for network requests from the Google friends-adding screen; onError leaves the
 * activity unchanged.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsErrorListener implements ErrorListener {
	final AddFriendsGpActivity activity;

	AddFriendsErrorListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {

	}
}
