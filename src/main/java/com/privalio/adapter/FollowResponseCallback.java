/*
 * Reply handler for the follow request started by FollowClickListener. Whatever the result, and
 * whether or not it came immediately, it refreshes the shared FlayrUser instance using the context
 * of the listener's adapter.
 */
package com.privalio.adapter;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.BaseResponse;

class FollowResponseCallback implements ResponseListener<BaseResponse> {

    final FollowClickListener clickListener;

    FollowResponseCallback(FollowClickListener f) {
        clickListener = f;
    }

    @Override
    public void onResponse(BaseResponse result, boolean immediate) {
        FlayrUser.getInstance().refresh(clickListener.adapter.getContext());
    }
}
