/*
 * Handles the server reply to a follow request for one found user from AddFriendsGpActivity. Only
 * a successful reply has any effect. It logs a user/follow analytics event, marks the user as
 * followed in the shared StateCache, shows a toast with the user's name, and increments the
 * follower count held by the shared user.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.entity.FindFriendsEntity;
import com.privalio.flags.StateCache;
import com.privalio.reponse.BaseResponse;

class FollowResponseListener2 implements ResponseListener<BaseResponse> {
    final AddFriendsGpActivity activity;
    final FindFriendsEntity entity;

    FollowResponseListener2(AddFriendsGpActivity addFriendsGpActivity, FindFriendsEntity findFriendsEntity) {
        this.activity = addFriendsGpActivity;
        this.entity = findFriendsEntity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean notModified) {
        // An unsuccessful reply is dropped without any message.
        if (response.isSuccess()) {
            this.activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("follow").build());
            // The flag is keyed by user id. UnfollowResponseListener2 sets the same key back to
            // false.
            StateCache.getInstance().setFlag(this.entity.getUserId(), true);
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.you_know_follow) + " " + this.entity.getName(), Toast.LENGTH_LONG).show();
            FlayrUser.getInstance().incrementFollowers(this.activity);
        }
    }
}
