/*
 * Fills the add-friends list from a user list response, then hides the progress view.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

import java.util.Arrays;

/**
 *
 * Listener that displays friends list once the user list responded
 */
class AddFriendsListListener implements ResponseListener<UserListResponse> {
    final AddFriendsActivity activity;

    AddFriendsListListener(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UserListResponse response, boolean isLoadedFromCache) {
        // Only a successful response adds users, but the progress view is hidden below in both
        // cases, so the spinner never stays up after a failed response.
        if (response.isSuccess()) {
            // The new users are appended to the adapter's existing entries rather than replacing
            // them.
            activity.friendAdapter.entities.addAll(Arrays.asList(response.getItems()));
            activity.friendAdapter.notifyDataSetChanged();
        }

        activity.progressView.setVisibility(View.GONE);
    }

}
