package com.torrezo.flayr;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

/**
 *
 * Listener added to know when the user has successfully shared the boutique using facebook api
 */
class BoutiqueFacebookShareListener implements FacebookCallback<com.facebook.share.Sharer.Result> {
    /**
     * Only a successful share is tracked; cancel and error are ignored.
     */
    final BoutiqueDetailActivity activity;

    BoutiqueFacebookShareListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.facebook.share.Sharer.Result shareResult) {
        // Tagged as a facebook share for tracking.
        activity.trackShare("facebook");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException e) {
    }

}
