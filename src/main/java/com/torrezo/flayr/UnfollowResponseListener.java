/*
 * Handles the server reply to an unfollow request from ProfileActivity. On success it sets follow
 * state 3, sends a user/unfollow analytics event, stores false for the viewed user's id in
 * StateCache, and decrements the stored follower count. An unsuccessful reply changes nothing.
 */
package com.torrezo.flayr;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.flags.StateCache;
import com.privalio.reponse.BaseResponse;

class UnfollowResponseListener implements ResponseListener<BaseResponse> {
    final ProfileActivity activity;
    UnfollowResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        if (response.isSuccess()) {
            activity.setFollowState(3);
            activity.sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("unfollow").build());
            // Uses the same key that FollowResponseListener sets to true, so the latest successful
            // follow or unfollow decides the cached flag.
            StateCache.getInstance().setFlag(activity.user.getId(), false);
            FlayrUser.getInstance().decrementFollowers(activity);
        }
    }
}
