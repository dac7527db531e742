/*
 * Shows a boutique presentation response when it succeeds, then clears the loading state unless
 * the activity's presentation request still counts as running.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiquePresentationResponse;

/**
 *
 * Listener that applies the boutique presentation once it has been loaded
 */
class BoutiquePresentationListener implements ResponseListener<BoutiquePresentationResponse> {
    final BoutiqueDetailActivity activity;

    BoutiquePresentationListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BoutiquePresentationResponse response, boolean isLoadedFromCache) {
        if (response.isSuccess()) {
            activity.showPresentation(response);
        }

        // The loading state is also cleared after an unsuccessful response, so a failed
        // presentation still stops the loader.
        if (activity.presentationRequest == null || !activity.presentationRequest.isRunning())
            activity.setLoading(false);
    }

}
