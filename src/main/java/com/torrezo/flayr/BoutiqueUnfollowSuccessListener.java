package com.torrezo.flayr;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.flags.StateCache;
import com.privalio.core.FlayrUser;
import com.privalio.net.ResponseListener;
import com.privalio.reponse.StatusResponse;

/**
 *
 * Listener handling the response of the request to unfollow the boutique
 */
class BoutiqueUnfollowSuccessListener implements ResponseListener<StatusResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueUnfollowSuccessListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StatusResponse response, boolean cached) {
        // A response without success changes nothing and shows no message.
        if (response.isSuccess()) {
            // The follow state uses 3 after an unfollow, against 4 after a follow.
            activity.setFollowState(3);
            activity.trackEvent(
                new HitBuilders.EventBuilder()
                    .setCategory("boutique").setAction("unfollow").setLabel(activity.boutique.getName()).build());
            // Clears the shared follow flag so other screens see the boutique as unfollowed.
            StateCache.getInstance().setFollow(activity.boutique.getId(), false);
            FlayrUser.getInstance().onBoutiqueUnfollowed(activity);
        }
    }

}
