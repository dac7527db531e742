package com.torrezo.flayr;

import com.privalio.request.MarketplaceCartRequest;

/**
 * Starts a cart request whose callbacks update the badge.
 */
class CartRefreshRunnable implements Runnable {
    final MainActivity activity;

    CartRefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        (new MarketplaceCartRequest(new CartSizeCallback(this), new CartErrorListener(this))).execute();
    }

}
