/*
 * Deletes an address through the shared AddressRequest endpoint. It sends the entity's request map
 * with an extra deleted flag.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.reponse.BaseResponse;

import java.util.Map;

public class AddressDeleteRequest extends AddressRequest {
    public AddressDeleteRequest(MarketplaceAddressEntity address, ResponseListener<BaseResponse> listener,
                                ErrorListener errorListener) {
        super(listener, errorListener, deletedParams(address));
        setDeliverCache(false);
    }

    private static Map<String, String> deletedParams(MarketplaceAddressEntity address) {
        // The flag goes into the map that toRequestMap returned. If that map already has a deleted
        // key, put replaces its value with 1.
        Map<String, String> deleteParams = address.toRequestMap();
        deleteParams.put("deleted", "1");
        return deleteParams;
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
