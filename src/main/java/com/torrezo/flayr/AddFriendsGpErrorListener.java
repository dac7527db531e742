/*
 * Error callback for the Google friends-adding screen that keeps its activity; onError leaves that
 * activity unchanged.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsGpErrorListener implements ErrorListener {
	final AddFriendsGpActivity activity;

	AddFriendsGpErrorListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {

	}
}
