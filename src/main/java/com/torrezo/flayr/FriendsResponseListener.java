/*
 * Fills the Google friends screen with a loaded friend list. A successful response with items goes
 * to the filtered adapter while filtering is on, otherwise to the main adapter; then the empty
 * view follows the list's count and the progress view is hidden. Missing items or a failed
 * response show a toast.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FindFriendsListResponse;

import java.util.Arrays;

class FriendsResponseListener implements ResponseListener<FindFriendsListResponse> {
	final AddFriendsGpActivity activity;

	FriendsResponseListener(AddFriendsGpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(FindFriendsListResponse response, boolean cached) {
		if (response.isSuccess()) {
			if (response.getItems() != null) {
				// Search results go only to filteredAdapter, so the main adapter keeps its full
				// list while a filter is active.
				if (activity.filtering) {
					activity.filteredAdapter.setItems(Arrays.asList(response.getItems()));
					activity.filteredAdapter.notifyDataSetChanged();
				} else {
					activity.adapter.setItems(Arrays.asList(response.getItems()));
					activity.adapter.notifyDataSetChanged();
				}

				/**
				 * show empty text
				 */
				if (activity.friendsListView.getCount() == 0) {
					// The count is read after notifyDataSetChanged, so it reflects the items just
					// set.
					activity.emptyView.setVisibility(View.VISIBLE);
				} else {
					activity.emptyView.setVisibility(View.GONE);
				}

				activity.friendsListView.setFastScrollAlwaysVisible(false);
				activity.progressView.setVisibility(View.GONE);
			} else {
				Toast.makeText(activity, "No friends found", Toast.LENGTH_LONG).show();
			}
		} else {
			activity.progressView.setVisibility(View.GONE);
			Toast.makeText(activity, "Could not load friends", Toast.LENGTH_LONG).show();
		}
	}
}
