/*
 * Handles the server reply to an unfollow request for one found user from AddFriendsGpActivity.
 * Only a successful reply has any effect. It logs a user/unfollow analytics event, clears the
 * user's followed flag in the shared StateCache, shows a toast, and decrements the follower count
 * held by the shared user.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.entity.FindFriendsEntity;
import com.privalio.flags.StateCache;
import com.privalio.reponse.BaseResponse;

class UnfollowResponseListener2 implements ResponseListener<BaseResponse> {
    final AddFriendsGpActivity activity;
    final FindFriendsEntity entity;

    UnfollowResponseListener2(AddFriendsGpActivity addFriendsGpActivity, FindFriendsEntity findFriendsEntity) {
        this.activity = addFriendsGpActivity;
        this.entity = findFriendsEntity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean notModified) {
        if (response.isSuccess()) {
            this.activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("unfollow").build());
            // This sets false the same user-id flag that FollowResponseListener2 sets to true.
            StateCache.getInstance().setFlag(this.entity.getUserId(), false);
            // Here the name comes before the message, the reverse of the follow toast.
            Toast.makeText(this.activity, this.entity.getName() + " " + this.activity.getResources().getString(R.string.unfollowed), Toast.LENGTH_LONG).show();
            FlayrUser.getInstance().decrementFollowers(this.activity);
        }
    }
}
