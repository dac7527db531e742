/*
 * Pages through the boutiques of one family, 40 per page.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueListResponse;

public class BoutiqueListRequest extends BaseRequest<BoutiqueListResponse> {

    /**
     * Delegates with offset 0, which turns cached delivery off, then turns it back on, so only
     * this first-page form shows a cached copy first.
     */
    public BoutiqueListRequest(int familyId,
            ResponseListener<BoutiqueListResponse> responseListener,
            ErrorListener errorListener) {
        this(familyId, 0, responseListener, errorListener);
        setDeliverCache(true);
    }

    public BoutiqueListRequest(int familyId,
            int offset,
            ResponseListener<BoutiqueListResponse> responseListener,
            ErrorListener errorListener) {
        // Family 5 at offset 40 gives /users/boutiques?family_id=5&offset=40&limit=40.
        super(Request.Method.GET,
                "/users/boutiques?family_id=" + familyId + "&offset=" + offset + "&limit=40",
                BoutiqueListResponse.class,
                responseListener,
                errorListener);
        setDeliverCache(false);
    }
}
