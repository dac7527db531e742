/*
 * Toggles follow state for one user row, with the button's current text deciding the direction.
 * The user entity and the button label are flipped at once, before any server answer. A
 * FollowRequest or UnfollowRequest is then sent, carrying a callback that holds this listener and
 * the clicked view.
 */
package com.privalio.adapter;

import android.view.View;

import com.privalio.entity.UserEntity;
import com.privalio.request.FollowRequest;
import com.privalio.request.UnfollowRequest;

class FollowClickListener3 implements View.OnClickListener {
    final AddFriendAdapter adapter;
    final com.privalio.adapter.AddFriendAdapter.ViewHolder holder;
    final UserEntity user;

    FollowClickListener3(AddFriendAdapter adapter, AddFriendAdapter.ViewHolder holder, UserEntity user) {
        this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // Only text equal to adapter.followText means not yet followed; any other label, including
        // followedText, takes the unfollow branch.
        if (holder.followButton.getText().equals(adapter.followText)) {
            user.setFollowed(true);
            holder.followButton.setText(adapter.followedText);

            new FollowRequest(user.getId(), new FollowSuccessCallback(this, v), null).execute();

        } else {
            user.setFollowed(false);
            holder.followButton.setText(adapter.followText);

            new UnfollowRequest(user.getId(), new UnfollowSuccessCallback(this, v), null).execute();
        }
    }

}
