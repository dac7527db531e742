/*
 * Handles a tap on a contact row's follow button. It reports the entity to the adapter's
 * FindFriendsListener when one is set, then shows the unfollow button and marks the entity
 * followed, so a later rebind of the row keeps that button.
 */
package com.privalio.adapter;

import android.view.View;

import com.privalio.entity.FindFriendsEntity;

class FollowClickListener4 implements View.OnClickListener {
    final FindFriendsAdapter adapter;
    final FindFriendsEntity item;
    final AddFriendViewHolder holder;

    FollowClickListener4(FindFriendsAdapter adapter, FindFriendsEntity item, AddFriendViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The button and entity switch to followed at once, without waiting for any reply to
        // onFollowClick.
        if (adapter.listener != null) {
            adapter.listener.onFollowClick(item);
        }
        holder.firstButton.setVisibility(View.GONE);
        holder.secondButton.setVisibility(View.VISIBLE);
        item.setFollowed(true);
    }
}
