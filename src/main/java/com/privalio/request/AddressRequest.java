/*
 * Package-private base for the create, update and delete address requests. All three send their
 * parameter map to /marketplace/create-update-address with BaseResponse as the response type, and
 * cache delivery is turned off.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.Map;

abstract class AddressRequest extends BaseRequest<BaseResponse> {
    public AddressRequest(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
                          Map<String, String> params) {
        super(1, "/marketplace/create-update-address", BaseResponse.class, listener, errorListener, params);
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
