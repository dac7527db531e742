/*
 * Builds a create-address request. Before the base constructor runs, a static helper marks the
 * address as new and checks its ISO code. It then flattens the address into the map that
 * AddressRequest sends to its shared endpoint.
 */
package com.privalio.request;

import android.text.TextUtils;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.reponse.BaseResponse;

import java.util.Map;

public class AddressCreateRequest extends AddressRequest {
    public AddressCreateRequest(MarketplaceAddressEntity address, ResponseListener<BaseResponse> listener,
                                ErrorListener errorListener) {
        super(listener, errorListener, validatedParams(address));
        setDeliverCache(false);
    }

    /**
     * This runs inside the super call, so it mutates the caller's own entity: idAddress becomes -1
     * on that object. A null or empty ISO code throws IllegalArgumentException, and no request is
     * built.
     */
    private static Map<String, String> validatedParams(MarketplaceAddressEntity address) {
        address.setIdAddress(-1);
        if (TextUtils.isEmpty(address.getIsoCode()))
            throw new IllegalArgumentException("iso_code is required");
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
