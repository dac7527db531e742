/*
 * GETs a boutique's presentation by id. The explicit setDeliverCache(true) matches the base
 * default, so a cached copy reaches the listener before the network reply.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiquePresentationResponse;

public class BoutiquePresentationRequest extends BaseRequest<BoutiquePresentationResponse> {

    public BoutiquePresentationRequest(int boutiqueId,
            ResponseListener<BoutiquePresentationResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/boutique/presentation?id=" + boutiqueId,
                BoutiquePresentationResponse.class,
                responseListener,
                errorListener);
        setDeliverCache(true);
    }
}
