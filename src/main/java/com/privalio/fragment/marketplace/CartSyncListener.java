/*
 * Any reply to the sync request marks the cart locked and reloads it, whatever its success flag or
 * cached state.
 */
package com.privalio.fragment.marketplace;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.OrderStateResponse2;

class CartSyncListener implements ResponseListener<OrderStateResponse2> {
    final MarketplaceCartFragment fragment;

    CartSyncListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(OrderStateResponse2 response, boolean cached) {
        // Set before refresh(false), so the flag is already true when the reload runs.
        fragment.cartLocked = true;
        fragment.refresh(false);
    }
}
