/*
 * Completion callback of the Facebook friends request. On success it parses the array into the
 * activity's filtered list and sorts it by name. It then shows the empty view when there are no
 * friends and asks the activity to load the next batch.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import java.util.Collections;

import org.json.JSONArray;

class FriendsFbResponseListener implements com.facebook.GraphRequest.GraphJSONArrayCallback {
    final AddFriendsFbActivity activity;

    FriendsFbResponseListener(AddFriendsFbActivity addFriendsFbActivity) {
        this.activity = addFriendsFbActivity;
    }

    @Override
    public void onCompleted(JSONArray jsonArray, com.facebook.GraphResponse response) {
        // The paging offset is reset first, even when the request failed, so a new result set
        // starts from offset 0.
        this.activity.pageOffset = 0;
        if (response.getError() != null) {
            Toast.makeText(this.activity, response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
        } else {
            this.activity.filteredFriends = this.activity.parseFriends(jsonArray);
            Collections.sort(this.activity.filteredFriends, new FriendNameComparator(this));
            if (this.activity.filteredFriends.size() == 0) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                this.activity.emptyView.setVisibility(0);
            } else {
                this.activity.emptyView.setVisibility(8);
            }
            this.activity.loadNextBatch();
        }
    }
}
