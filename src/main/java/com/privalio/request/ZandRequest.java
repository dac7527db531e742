/*
 * Posts a caller-supplied parameter map to the zand endpoint and decodes the reply as a collection
 * page response. The map is forwarded unchanged, and both cache overrides return false.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionPageResponse;

import java.util.HashMap;

public class ZandRequest extends BaseRequest<CollectionPageResponse> {

    public ZandRequest(final ResponseListener<CollectionPageResponse> listener, final ErrorListener errorListener, final HashMap<String, String> params) {
        super(Request.Method.POST, "/zand", CollectionPageResponse.class, listener, errorListener, params);
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

}
