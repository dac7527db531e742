/*
 * Handles a failed boutique detail request by showing a connection error toast, and clears the
 * loading state only when no products request is still running.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Error listener that stops refreshing and shows a connection error
 */
class BoutiqueDetailErrorListener implements ErrorListener {
    final BoutiqueDetailActivity activity;

    BoutiqueDetailErrorListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError e) {
        // A running products request keeps the loader up, because the product listeners clear it
        // themselves when they finish.
        if (activity.productsRequest == null || !activity.productsRequest.isRunning()) {
            activity.setLoading(false);
        }

        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
