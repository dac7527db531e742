/*
 * Stores the payment-method reply on MarketplaceOgoneActivity and reports its result. The reply is
 * stored first, so PaymentMethodErrorCallback can report the same result later; isSuccess is never
 * checked.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplacePaymentMethodBaseResponse;

class PaymentMethodResponseCallback implements ResponseListener<MarketplacePaymentMethodBaseResponse> {
    final MarketplaceOgoneActivity activity;

    PaymentMethodResponseCallback(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onResponse(MarketplacePaymentMethodBaseResponse marketplacepaymentmethodbaseresponse, boolean flag) {
        activity.paymentMethod = marketplacepaymentmethodbaseresponse;
        activity.onPaymentResult(activity.paymentMethod.getResult());
    }
}
