package com.privalio.adapter;

import android.view.View;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

/**
 * Adjusts the current user's follower count downward through the clicked view's context when
 * the server reports success.
 */
class UnfollowSuccessCallback implements ResponseListener<BaseResponse> {
    final FollowClickListener3 parent;
    final View view;

    UnfollowSuccessCallback(FollowClickListener3 parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onResponse(BaseResponse object, boolean isSuccess) {
        if (object.isSuccess()) {
            FlayrUser.getInstance().decrementFollowers(view.getContext());
        }
    }
}
