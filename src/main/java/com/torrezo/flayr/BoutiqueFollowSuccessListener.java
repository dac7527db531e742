package com.torrezo.flayr;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.flags.StateCache;
import com.privalio.core.FlayrUser;
import com.privalio.net.ResponseListener;
import com.privalio.reponse.StatusResponse;

/**
 *
 * Listener handling the response of the request to follow the boutique
 */
class BoutiqueFollowSuccessListener implements ResponseListener<StatusResponse> {
    final BoutiqueDetailActivity activity;

    BoutiqueFollowSuccessListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StatusResponse response, boolean cached) {
        // A response without success leaves the follow state, cache and user untouched, with no
        // message shown.
        if (response.isSuccess()) {
            // The follow state uses 4 after a follow, against 3 after an unfollow.
            activity.setFollowState(4);
            activity.trackEvent(
                new HitBuilders.EventBuilder()
                    .setCategory("boutique").setAction("follow").setLabel(activity.boutique.getName()).build());

            // Keeps the shared follow flag in step with the server so other screens see the
            // change.
            StateCache.getInstance().setFollow(activity.boutique.getId(), true);
            FlayrUser.getInstance().onBoutiqueFollowed(activity);
        }
    }

}
