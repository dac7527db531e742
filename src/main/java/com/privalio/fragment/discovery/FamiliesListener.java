package com.privalio.fragment.discovery;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FamiliesResponse;

import java.util.Arrays;

/**
 * Hands the loaded boutique families to MainFragment as the tabs of its boutiques section.
 */
class FamiliesListener implements ResponseListener<FamiliesResponse> {

	final MainFragment fragment;

	FamiliesListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(FamiliesResponse response, boolean fromCache) {
		if (response.isSuccess() && fragment.isAdded()) {
			fragment.setBoutiques(Arrays.asList(response.getItems()), false);
		}
	}
}
