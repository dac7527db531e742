/*
 * On a successful share, sends a user/invite/facebook analytics event through the hosting
 * activity, then posts an invitation request built from two nulls and a parameter map. The
 * activity is used only for the analytics call.
 */
package com.torrezo.flayr;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.privalio.request.InvitationRequest;

import java.util.HashMap;

/**
 * Records a completed Facebook share of the app as an invitation; cancel and error are left
 * empty.
 */
class FacebookInviteCallback implements FacebookCallback<Sharer.Result> {
    final AddFriendsFbActivity activity;

    FacebookInviteCallback(AddFriendsFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        activity.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("invite").setLabel("facebook").build());
        // The invitation's only parameter is type set to facebook, matching the analytics label.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "facebook");
        new InvitationRequest(null, null, params).execute();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
