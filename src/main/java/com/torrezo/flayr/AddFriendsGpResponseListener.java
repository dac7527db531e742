/*
 * Response callback for a BaseResponse request from the Google friends-adding screen; onResponse
 * receives the response and cached flag and changes nothing.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class AddFriendsGpResponseListener implements ResponseListener<BaseResponse> {
	final AddFriendsGpActivity activity;

	AddFriendsGpResponseListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseResponse response, boolean cached) {
	}
}
