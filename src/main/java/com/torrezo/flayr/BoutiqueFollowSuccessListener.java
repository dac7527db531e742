/*
 * Completes a successful follow. It sets the activity result with code 4, sends a follow analytics
 * event labelled with the boutique name, marks the boutique as followed in the state cache and
 * notifies the current user.
 */
package com.torrezo.flayr;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.flags.StateCache;
import com.privalio.core.FlayrUser;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

/**
 *
 * Listener handling the response of the request to follow the boutique
 */
class BoutiqueFollowSuccessListener implements ResponseListener<BaseResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueFollowSuccessListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response, boolean cached) {
        // A response that is not a success does nothing here: no toast and no state change.
        if (response.isSuccess()) {
            activity.setResultWithBoutique(4);
            activity.sendAnalyticsEvent(
                new HitBuilders.EventBuilder()
                    .setCategory("boutique").setAction("follow").setLabel(activity.boutique.getName()).build());

            StateCache.getInstance().setFollow(activity.boutique.getId(), true);
            FlayrUser.getInstance().onBoutiqueFollowed(activity);
        }
    }

}
