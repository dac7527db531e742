/*
 * Updates an existing address by sending its request map unchanged to the shared endpoint. Unlike
 * create, it keeps the entity's id and checks nothing.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.reponse.BaseResponse;

import java.util.Map;

public class AddressUpdateRequest extends AddressRequest {
    public AddressUpdateRequest(MarketplaceAddressEntity address, ResponseListener<BaseResponse> listener,
                                ErrorListener errorListener) {
        super(listener, errorListener, addressParams(address));
        setDeliverCache(false);
    }

    /**
     * This is static because it runs in the super argument list, before the instance exists.
     */
    private static Map<String, String> addressParams(MarketplaceAddressEntity address) {
        return address.toRequestMap();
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
