/*
 * Runnable that finishes MarketplaceOgoneActivity when run, so the close can be posted or
 * scheduled.
 */
package com.torrezo.flayr;

class MarketplaceFinishRunnable implements Runnable {
    final MarketplaceOgoneActivity activity;

    MarketplaceFinishRunnable(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
