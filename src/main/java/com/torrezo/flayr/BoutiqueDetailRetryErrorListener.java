package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Error listener that stops refreshing unless the presentation request is still running
 */
class BoutiqueDetailRetryErrorListener implements ErrorListener {
    /**
     * Counterpart of BoutiqueDetailErrorListener that waits on the presentation request and shows
     * no toast.
     */
    final BoutiqueDetailActivity activity;

    BoutiqueDetailRetryErrorListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError e) {

        // Another running presentation request keeps the refresh indicator on.
        if (activity.presentationRequest == null || !activity.presentationRequest.isRunning()) {
            activity.setLoading(false);
        }

    }

}
