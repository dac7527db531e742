/*
 * Item-click handler for an AdapterView in AddFriendsFbActivity that opens the Facebook share flow
 * through showFacebookShare.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.AdapterView;

class AddFriendsItemClickListener2 implements AdapterView.OnItemClickListener {
    final AddFriendsFbActivity activity;
    AddFriendsItemClickListener2(AddFriendsFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // AdapterView positions start at 0, so any real row, including the first, passes this
        // check and triggers the share.
        if (position >= 0) {
            activity.showFacebookShare();
        }
    }
}
