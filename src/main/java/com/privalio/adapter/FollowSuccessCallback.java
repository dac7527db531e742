package com.privalio.adapter;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

/**
 * Adjusts the current user's follower count through the clicked view's context when the server
 * reports success.
 */
class FollowSuccessCallback implements ResponseListener<BaseResponse> {
    final FollowClickListener3 parent;
    final View view;

    FollowSuccessCallback(FollowClickListener3 parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(BaseResponse result, boolean isSuccess) {
        if (result.isSuccess()) {
            FlayrUser.getInstance().incrementFollowers(view.getContext());
        }
    }
}
