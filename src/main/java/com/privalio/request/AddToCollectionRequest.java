/*
 * Sends a parameter map built by the caller to /product/add-to-collection and expects a
 * BaseResponse. It adds no fields of its own.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class AddToCollectionRequest extends BaseRequest<BaseResponse> {
    public AddToCollectionRequest(ResponseListener<BaseResponse> listener, ErrorListener errorListener,
            HashMap<String, String> params) {
        super(1, "/product/add-to-collection", BaseResponse.class, listener, errorListener, params);
    }

    /**
     * Both cache hooks in this class are fixed to false.
     */
    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }
}
