/*
 * Handles the cart response. A successful response that carries a cart passes its product count to
 * the main activity's badge. A failed response, or one without a cart, changes nothing.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;
import com.privalio.util.AppLog;

class CartSizeCallback implements ResponseListener<MarketplaceCartResponse> {
    private final CartRefreshRunnable runnable;

    CartSizeCallback(final CartRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResponse(final MarketplaceCartResponse response, final boolean isFromCache) {
        if (response.isSuccess() && response.getCart() != null) {
            // The update is skipped only when the activity is both stopped and finishing.
            if (runnable.activity.isStopped() && runnable.activity.isFinishing()) {
                return;
            }
            final int quantity = response.getCart().getNbProducts();

            AppLog.info(MainActivity.logTag, "updateMarketplaceCartSize = " + quantity);
            runnable.activity.setBadgeCount(quantity);
        }
    }
}
