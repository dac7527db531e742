/*
 * Fetches marketplace addresses, at most 30 per call. Both cache hooks return false, and each
 * constructor also turns cache delivery off.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceAddressListResponse;

public class AddressListRequest extends BaseRequest<MarketplaceAddressListResponse> {
    public AddressListRequest(int offset, ResponseListener<MarketplaceAddressListResponse> listener,
                              ErrorListener errorListener) {
        // The offset is inserted unchecked. For offset 60 the path is
        // /marketplace/addresses?offset=60&limit=30.
        super(0, "/marketplace/addresses?offset=" + offset + "&limit=30",
                MarketplaceAddressListResponse.class, listener, errorListener);
        setDeliverCache(false);
    }

    /**
     * First-page form. It sends no offset parameter at all, only limit=30.
     */
    public AddressListRequest(ResponseListener<MarketplaceAddressListResponse> listener,
                              ErrorListener errorListener) {
        super(0, "/marketplace/addresses?limit=30",
                MarketplaceAddressListResponse.class, listener, errorListener);
        setDeliverCache(false);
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
