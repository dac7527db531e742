/*
 * Handles a tap on a contact row's unfollow button. It reports the entity to the adapter's
 * FindFriendsListener when one is set, then shows the follow button and clears the entity's
 * followed flag, so a later rebind of the row keeps that button.
 */
package com.privalio.adapter;

import android.view.View;

import com.privalio.entity.FindFriendsEntity;

class UnfollowClickListener implements View.OnClickListener {
    final FindFriendsAdapter adapter;
    final FindFriendsEntity item;
    final AddFriendViewHolder holder;

    UnfollowClickListener(FindFriendsAdapter adapter, FindFriendsEntity item, AddFriendViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The button and entity switch to unfollowed at once, without waiting for any reply to
        // onUnfollowClick.
        if (adapter.listener != null) {
            adapter.listener.onUnfollowClick(item);
        }
        holder.secondButton.setVisibility(View.GONE);
        holder.firstButton.setVisibility(View.VISIBLE);
        item.setFollowed(false);
    }
}
