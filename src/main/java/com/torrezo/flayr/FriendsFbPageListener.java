/*
 * Receives one page of found friends from the server. It passes the items to the filtered adapter
 * while a search is active, or to the full adapter otherwise.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FindFriendsListResponse;

import java.util.Arrays;

class FriendsFbPageListener implements ResponseListener<FindFriendsListResponse> {
    final AddFriendsFbActivity activity;

    FriendsFbPageListener(AddFriendsFbActivity addFriendsFbActivity) {
        this.activity = addFriendsFbActivity;
    }

    @Override
    public void onResponse(FindFriendsListResponse response, boolean notModified) {
        if (response.isSuccess()) {
            // The searching flag on the activity decides which adapter gets the page, so it must
            // already reflect the current mode when the reply arrives.
            if (this.activity.searching) {
                this.activity.filteredAdapter.setItems(Arrays.asList(response.getItems()));
                this.activity.filteredAdapter.notifyDataSetChanged();
            } else {
                this.activity.allAdapter.setItems(Arrays.asList(response.getItems()));
                this.activity.allAdapter.notifyDataSetChanged();
            }
            this.activity.friendsList.setFastScrollAlwaysVisible(false);
        }
        // Visibility 8 is View.GONE. The progress view is hidden after both success and failure,
        // so a failed page does not leave the spinner showing.
        this.activity.progressView.setVisibility(8);
    }
}
