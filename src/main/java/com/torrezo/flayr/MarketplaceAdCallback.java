package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.OrderStateResponse;

/**
 * Loads the cart for the order state on success, else shows the error screen.
 */
class MarketplaceAdCallback implements ResponseListener<OrderStateResponse> {
    final MarketplaceOgoneActivity activity;

    MarketplaceAdCallback(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onResponse(OrderStateResponse orderstateresponse, boolean flag) {
        if(orderstateresponse.isSuccess()) {
            activity.loadMetacart(orderstateresponse.getOrderStateId());
        } else {
            activity.showErrorScreen();
        }
    }
}
