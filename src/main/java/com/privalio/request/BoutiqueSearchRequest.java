/*
 * Searches boutiques by text, 40 per page. The search string is URL-encoded with Uri.encode so
 * that spaces and symbols keep the query intact.
 */
package com.privalio.request;

import android.net.Uri;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueListResponse;

public class BoutiqueSearchRequest extends BaseRequest<BoutiqueListResponse> {
    public BoutiqueSearchRequest(String searchString, int offset, ResponseListener<BoutiqueListResponse> listener,
            ErrorListener errorListener) {
        // For "red shoes" at offset 40, the query ends
        // offset=40&limit=40&search_string=red%20shoes, and cache delivery is turned off.
        super(0, "/search/boutique?offset=" + offset + "&limit=40&search_string=" + Uri.encode(searchString),
                BoutiqueListResponse.class, listener, errorListener);
        setDeliverCache(false);
    }

    /**
     * First-page form. It sends no offset and turns cache delivery on, which the paged form does
     * not.
     */
    public BoutiqueSearchRequest(String searchString,
            ResponseListener<BoutiqueListResponse> listener, ErrorListener errorListener) {
        super(0, "/search/boutique?&limit=40&search_string=" + Uri.encode(searchString), BoutiqueListResponse.class,
                listener, errorListener);
        setDeliverCache(true);
    }

}
