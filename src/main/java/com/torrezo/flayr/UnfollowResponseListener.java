package com.torrezo.flayr;

import com.google.android.gms.analytics.n;
import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.flags.StateCache;
import com.privalio.reponse.BaseResponse;

/**
 * Mirrors FollowResponseListener: on success, sets state 3, logs analytics, clears the cached flag
 * and notifies FlayrUser.
 */
class UnfollowResponseListener implements ResponseListener<BaseResponse> {
    final ProfileActivity activity;
    UnfollowResponseListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        if (response.isSuccessful()) {
            activity.setFollowState(3);
            activity.trackEvent(new n().a("user").b("unfollow").a());
            // Stores false under the viewed user's id, the reverse of the follow listener.
            StateCache.getInstance().setFlag(activity.user.getId(), false);
            FlayrUser.getInstance().onUnfollowChanged(activity);
        }
    }
}
