/*
 * Error listener for the cart request that ignores failures, so the badge keeps its last value.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class CartErrorListener implements ErrorListener {
    private final CartRefreshRunnable runnable;

    CartErrorListener(final CartRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onError(VolleyError error) {
        // Do nothing.
    }
}
