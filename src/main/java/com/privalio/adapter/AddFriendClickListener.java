/*
 * Click handler that sends every click to the onAddFriendClick method of the activity held by the
 * given AddFriendAdapter, ignoring which view was clicked.
 */
package com.privalio.adapter;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {

    final AddFriendAdapter adapter;

    AddFriendClickListener(AddFriendAdapter ad) {
        adapter = ad;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.onAddFriendClick();
    }
}
