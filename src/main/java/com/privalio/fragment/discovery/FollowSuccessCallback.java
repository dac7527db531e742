package com.privalio.fragment.discovery;

import com.privalio.core.FlayrUser;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * On a successful follow response, marks the list owner as followed and notifies the user
 * singleton.
 */
class FollowSuccessCallback implements ResponseListener<BaseResponse>{
    final FollowClickListener parent;
    FollowSuccessCallback(FollowClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cache)
    {
        if (response.isSuccess()) {
            this.parent.fragment.instaFlayrList.getOwner().setFollowed(true);
            FlayrUser.getInstance().incrementFollowers(this.parent.fragment.getContext());
        }
    }

}
