package com.privalio.fragment.opinion;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * The friends were asked: the loading overlay goes away and the screen closes.
 */
class AskOpinionSuccessListener implements ResponseListener<BaseResponse> {
	final AskOpinionFragment fragment;

	AskOpinionSuccessListener(final AskOpinionFragment f) {
		this.fragment = f;
	}

	@Override
	public void onResponse(final BaseResponse response, final boolean cached) {
		fragment.setFlayrVisible(false);
		fragment.closeScreen();
	}
}
