package com.privalio.fragment.discovery;

import com.privalio.core.FlayrUser;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 * On a follow response, marks the list owner as followed and notifies the user singleton; response
 * content is not checked.
 */
class FollowSuccessCallback implements ResponseListener<BaseResponse>{
    final FollowClickListener parent;
    FollowSuccessCallback(FollowClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cache)
    {
        this.parent.fragment.instaFlayrList.getOwner().setFollowed(true);
        FlayrUser.getInstance().incrementFollowers(this.parent.fragment.getContext());
    }

}
