package com.privalio.fragment.discovery;

import com.privalio.core.FlayrUser;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * On a successful unfollow response, marks the list owner as not followed and notifies the user
 * singleton.
 */
class UnfollowSuccessCallback implements ResponseListener<BaseResponse>{
    final FollowClickListener parent;
    UnfollowSuccessCallback(FollowClickListener parent){
        this.parent=parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cache) {
        if (response.isSuccess()) {
            this.parent.fragment.instaFlayrList.getOwner().setFollowed(false);
            FlayrUser.getInstance().decrementFollowers(this.parent.fragment.getContext());
        }
    }

}
