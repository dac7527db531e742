/*
 * Runs after a follow request responds: marks the entry's owner as followed and raises the
 * follower count kept by FlayrUser, using the row's context.
 */
package com.privalio.adapter;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

class FollowSuccessListener implements ResponseListener<BaseResponse> {
    final FollowClickListener2 parent;

    FollowSuccessListener(FollowClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        parent.entity.getOwner().setFollowed(true);
        FlayrUser.getInstance().incrementFollowers(parent.holder.itemView.getContext());
    }
}
