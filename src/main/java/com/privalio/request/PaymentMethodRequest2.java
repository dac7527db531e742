/*
 * Hands the entity to PaymentMethodRequest with the fixed flag arguments false then true. The
 * listener expects a MarketplacePaymentMethodBaseResponse.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.reponse.MarketplacePaymentMethodBaseResponse;

public class PaymentMethodRequest2 extends PaymentMethodRequest {
    public PaymentMethodRequest2(MarketplacePaymentMethodEntity entity,
            ResponseListener<MarketplacePaymentMethodBaseResponse> listener, ErrorListener errorListener) {
        super(entity, false, true, listener, errorListener);
    }

}
