/*
 * Completes a successful unfollow, mirroring the follow handler. It sets the activity result with
 * code 3, sends an unfollow analytics event labelled with the boutique name, marks the boutique as
 * not followed in the state cache and notifies the current user.
 */
package com.torrezo.flayr;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.flags.StateCache;
import com.privalio.core.FlayrUser;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 *
 * Listener handling the response of the request to unfollow the boutique
 */
class BoutiqueUnfollowSuccessListener implements ResponseListener<BaseResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueUnfollowSuccessListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cached) {
        // Unsuccessful responses are ignored here.
        if (response.isSuccess()) {
            activity.setResultWithBoutique(3);
            activity.sendAnalyticsEvent(
                new HitBuilders.EventBuilder()
                    .setCategory("boutique").setAction("unfollow").setLabel(activity.boutique.getName()).build());
            StateCache.getInstance().setFollow(activity.boutique.getId(), false);
            FlayrUser.getInstance().onBoutiqueUnfollowed(activity);
        }
    }

}
