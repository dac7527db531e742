/*
 * Error listener with no retry: any network failure, whatever its kind, sends
 * MarketplaceOgoneActivity straight to its error screen.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class MarketplaceFailureListener implements ErrorListener {
    final MarketplaceOgoneActivity activity;

    MarketplaceFailureListener(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        activity.showErrorScreen();
    }
}
