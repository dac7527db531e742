/*
 * Response listener for a MarketplaceCartResponse that ignores the reply, successful or not, so
 * the outcome of its request never reaches MarketplaceOgoneActivity through this listener.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

class MarketplaceEmptyResponseCallback implements ResponseListener<MarketplaceCartResponse> {
    final MarketplaceOgoneActivity activity;

    MarketplaceEmptyResponseCallback(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onResponse(MarketplaceCartResponse marketplacecartresponse, boolean flag) {
    }
}
