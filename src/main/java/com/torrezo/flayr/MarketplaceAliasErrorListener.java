/*
 * Error listener for MarketplaceOgoneActivity requests; a silent instance ignores every failure.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class MarketplaceAliasErrorListener implements ErrorListener {
    final MarketplaceOgoneActivity activity;
    final boolean silent;

    MarketplaceAliasErrorListener(MarketplaceOgoneActivity marketplaceogoneactivity, boolean flag) {
        super();
        this.activity = marketplaceogoneactivity;
        this.silent = flag;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        if(silent) {
            return;
        }
        // The activity's counter is also advanced by MarketplaceAliasResponseCallback. Starting
        // from 0, the values 0, 1 and 2 each trigger a refresh, and at 3 the error screen shows.
        if(activity.counter < 3) {
            activity.counter = 1 + activity.counter;
            activity.refreshCartState();
        } else {
            activity.showErrorScreen();
        }
    }
}
