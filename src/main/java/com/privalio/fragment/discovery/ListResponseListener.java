/*
 * Receives MainFragment's theme list. On success it stores the returned items as the themes; in
 * every case it hides the main progress and shows the retry view only when the fragment holds no
 * themes.
 */
package com.privalio.fragment.discovery;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ThemeListResponse;

import java.util.Arrays;

class ListResponseListener implements ResponseListener<ThemeListResponse> {

	final MainFragment fragment;

	ListResponseListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ThemeListResponse response, boolean fromCache) {
		if (response.isSuccess()) {
			fragment.setThemes(Arrays.asList(response.getItems()));
		}
		fragment.mMainProgress.setVisibility(View.GONE);
		// This reads the fragment's themes, not this response, so a failed reload after an earlier
		// success leaves the retry view hidden.
		fragment.mEmptyRetryView.setVisibility(fragment.themes == null || fragment.themes.size() == 0 ? View.VISIBLE : View.GONE);
	}
}
