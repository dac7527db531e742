/*
 * Response listener for an OrderStateResponse on MarketplaceOgoneActivity. It makes no retry, so
 * one unsuccessful reply goes straight to the error screen. A successful reply passes its order
 * state ID on without checking the value, and the second parameter is ignored.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.OrderStateResponse;

/**
 * Shows the payment result for the order state on success, else the error screen.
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
            activity.onPaymentResult(orderstateresponse.getOrderStateId());
        } else {
            activity.showErrorScreen();
        }
    }
}
