package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Handles errors the same way as a failed reply, sharing the same attempt counter.
 */
class MarketplaceAliasErrorListener implements ErrorListener {
    final MarketplaceOgoneActivity activity;
    final boolean silent;

    MarketplaceAliasErrorListener(MarketplaceOgoneActivity marketplaceogoneactivity, boolean flag) {
        super();
        this.activity = marketplaceogoneactivity;
        this.silent = flag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        if(silent) {
            return;
        }
        // The counter is shared with the response callback, so both failures count toward the same
        // limit.
        if(activity.attempts < 3) {
            activity.attempts = 1 + activity.attempts;
            activity.refreshCartState();
        } else {
            activity.showErrorScreen();
        }
    }
}
