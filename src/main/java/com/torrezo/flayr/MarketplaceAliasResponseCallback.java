package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.OrderStateResponse2;

/**
 * Handles the order state reply: shows the payment result, retrying the cart state on failure.
 */
class MarketplaceAliasResponseCallback implements ResponseListener<OrderStateResponse2> {
    final MarketplaceOgoneActivity activity;
    final boolean silent;

    MarketplaceAliasResponseCallback(MarketplaceOgoneActivity marketplaceogoneactivity, boolean flag) {
        super();
        this.activity = marketplaceogoneactivity;
        this.silent = flag;
    }

    @Override
    public void onResponse(OrderStateResponse2 orderstateresponse2, boolean flag) {
        // Silent calls ignore the reply completely.
        if(silent) {
            return;
        }
        // An order state id of 0 or below counts as failure.
        if(orderstateresponse2.isSuccess() && orderstateresponse2.getIdOrderState() > 0) {
            activity.onPaymentResult(orderstateresponse2.getIdOrderState());
        } else {
            // Retry up to three times before showing the error screen
            if(activity.counter < 3) {
                // Attempts go 0 to 3, so at most three retries before the error screen.
                activity.counter = 1 + activity.counter;
                activity.refreshCartState();
            } else {
                activity.showErrorScreen();
            }
        }
    }
}
