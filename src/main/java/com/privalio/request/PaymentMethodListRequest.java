/*
 * Lists payment methods 30 per page. The constructor without an offset delegates with 0. No cache
 * setting is touched, so the base class defaults apply.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplacePaymentMethodListResponse;

public class PaymentMethodListRequest extends BaseRequest<MarketplacePaymentMethodListResponse> {
    public PaymentMethodListRequest(int offset, ResponseListener<MarketplacePaymentMethodListResponse> listener,
                                    ErrorListener errorListener) {
        // For offset 30, the path is /payment-method/list?offset=30&limit=30.
        super(0, "/payment-method/list?offset=" + offset + "&limit=30",
                MarketplacePaymentMethodListResponse.class, listener, errorListener);
    }

    public PaymentMethodListRequest(ResponseListener<MarketplacePaymentMethodListResponse> listener,
                                    ErrorListener errorListener) {
        this(0, listener, errorListener);
    }

}
