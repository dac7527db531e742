/*
 * Forwards a click to the adapter's activity by calling its onAddFriendsClick, keeping the adapter
 * only to reach it.
 */
package com.privalio.adapter;

import android.view.View;

class AddFriendClickListener2 implements View.OnClickListener {
    final AddFriendAdapter adapter;

    AddFriendClickListener2(AddFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.onAddFriendsClick();
    }
}
