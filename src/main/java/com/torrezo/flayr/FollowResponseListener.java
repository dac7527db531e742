/*
 * Handles the server reply to a follow request from ProfileActivity. On success it sets follow
 * state 2, sends a user/follow analytics event, stores true for the viewed user's id in
 * StateCache, and increments the stored follower count. An unsuccessful reply changes nothing.
 */
package com.torrezo.flayr;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.flags.StateCache;
import com.privalio.reponse.BaseResponse;

class FollowResponseListener implements ResponseListener<BaseResponse> {
    final ProfileActivity activity;
    FollowResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        if (response.isSuccess()) {
            activity.setFollowState(2);
            activity.sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("follow").build());
            // Uses the same key that UnfollowResponseListener sets to false, so the most recent
            // successful reply decides the cached flag.
            StateCache.getInstance().setFlag(activity.user.getId(), true);
            FlayrUser.getInstance().incrementFollowers(activity);
        }
    }
}
