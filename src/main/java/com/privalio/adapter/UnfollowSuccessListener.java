/*
 * Runs after an unfollow request responds: marks the entry's owner as not followed and lowers
 * FlayrUser's follower count, using the row's context.
 */
package com.privalio.adapter;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

class UnfollowSuccessListener implements ResponseListener<BaseResponse> {
    final FollowClickListener2 parent;

    UnfollowSuccessListener(FollowClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        parent.entity.getOwner().setFollowed(false);
        FlayrUser.getInstance().decrementFollowers(parent.holder.itemView.getContext());
    }
}
