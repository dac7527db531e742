/*
 * On a network error it reports the result of the payment method that
 * PaymentMethodResponseCallback stored earlier, and shows no error screen.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class PaymentMethodErrorCallback implements ErrorListener {
    final MarketplaceOgoneActivity activity;

    PaymentMethodErrorCallback(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        activity.onPaymentResult(activity.paymentMethod.getResult());
    }
}
