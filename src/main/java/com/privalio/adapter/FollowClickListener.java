/*
 * Handles a tap on a FriendsOnFlayrAdapter row's follow button. When the button still reads the
 * follow label, it switches to the followed label, disables itself and sends a FollowRequest for
 * the row's user. The reply goes to a FollowResponseCallback that holds this listener.
 */
package com.privalio.adapter;

import android.view.View;

import com.torrezo.flayr.R;
import com.privalio.entity.UserEntity;
import com.privalio.request.FollowRequest;

class FollowClickListener implements View.OnClickListener {

    final FriendsOnFlayrAdapter adapter;
    final FriendsOnFlayrAdapter.ViewHolder holder;
    final UserEntity entity;

    FollowClickListener(FriendsOnFlayrAdapter ad, FriendsOnFlayrAdapter.ViewHolder h, UserEntity e) {
        adapter = ad;
        holder = h;
        entity = e;
    }

    @Override
    public void onClick(View v) {

        // The comparison uses the localized follow string, so once the text reads followed, later
        // taps do nothing even if the button is enabled again.
        if (holder.followButton.getText().equals(adapter.context.getResources().getString(R.string.follow))) {
            holder.followButton.setText(adapter.context.getResources().getString(R.string.followed));
            holder.followButton.setEnabled(false);
            new FollowRequest(entity.getId(), new FollowResponseCallback(this), null).execute();
        }
    }
}
