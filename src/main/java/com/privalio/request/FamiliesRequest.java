package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FamiliesResponse;

/**
 * Lists all boutique families in one page. The base defaults allow caching and cached-first
 * delivery.
 */
public class FamiliesRequest extends BaseRequest<FamiliesResponse> {

    public FamiliesRequest(ResponseListener<FamiliesResponse> listener, ErrorListener errorListener) {
        super(0, "/families", FamiliesResponse.class, listener, errorListener);
    }
}
