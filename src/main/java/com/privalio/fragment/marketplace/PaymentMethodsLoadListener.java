/*
 * Once payment methods have loaded, the cart is refreshed, whatever the reply's success or cached
 * flag; the loaded methods are not read here.
 */
package com.privalio.fragment.marketplace;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplacePaymentMethodBaseResponse;

class PaymentMethodsLoadListener implements ResponseListener<MarketplacePaymentMethodBaseResponse> {
    final MarketplaceCartFragment fragment;

    PaymentMethodsLoadListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketplacePaymentMethodBaseResponse response, boolean cached) {
        fragment.refresh(false);
    }
}
