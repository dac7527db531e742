/*
 * Prepares a payment method for creation and sends it through the shared add-or-update payment
 * request, with the delete flag always false.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.reponse.MarketplacePaymentMethodBaseResponse;

public class AddPaymentMethodRequest extends PaymentMethodRequest {

    public AddPaymentMethodRequest(MarketplacePaymentMethodEntity method, boolean isDefault, ResponseListener<MarketplacePaymentMethodBaseResponse> listener, ErrorListener errorListener) {
        super(resetEntityId(method), isDefault, false, listener, errorListener);
    }

    /**
     * Overwrites the id on the caller's own entity, not on a copy. The parent sends
     * payment_method_id only for ids above zero, so the value -1 keeps any id out of the request.
     */
    private static MarketplacePaymentMethodEntity resetEntityId(MarketplacePaymentMethodEntity method) {
        method.setId(-1);

        return method;
    }
}
