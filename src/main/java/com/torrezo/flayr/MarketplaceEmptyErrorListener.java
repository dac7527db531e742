/*
 * Error listener that holds MarketplaceOgoneActivity but takes no action on failure; the error is
 * neither logged nor shown to the user.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class MarketplaceEmptyErrorListener implements ErrorListener {
    final MarketplaceOgoneActivity activity;

    MarketplaceEmptyErrorListener(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onError(VolleyError volleyerror) {
    }
}
