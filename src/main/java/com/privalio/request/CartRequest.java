/*
 * Fetches the current marketplace cart as a MarketplaceCartResponse. It sends no parameters, and
 * both cache hooks answer false.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

public class CartRequest extends BaseRequest<MarketplaceCartResponse> {
    public CartRequest(ResponseListener<MarketplaceCartResponse> listener, ErrorListener errorListener) {
        super(0, "/marketplace/get-cart", MarketplaceCartResponse.class, listener, errorListener);
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }
}
