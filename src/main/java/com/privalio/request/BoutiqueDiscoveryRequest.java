package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueDiscoveryListResponse;

/**
 * Pages the boutiques to discover, with a few pictures each, 20 per page.
 */
public class BoutiqueDiscoveryRequest extends BaseRequest<BoutiqueDiscoveryListResponse> {

    public BoutiqueDiscoveryRequest(int offset, ResponseListener<BoutiqueDiscoveryListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/boutiques/discovery?offset=" + offset + "&limit=20", BoutiqueDiscoveryListResponse.class,
                listener, errorListener);
        // Only the first page may show a cached copy.
        setDeliverCache(offset == 0);
    }
}
