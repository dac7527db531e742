/*
 * Loads one boutique's detail with a GET to /users/boutique using the base defaults, so replies
 * are cached and a cached copy is delivered before the network one.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueDetailResponse;

public class BoutiqueDetailRequest extends BaseRequest<BoutiqueDetailResponse> {

    public BoutiqueDetailRequest(int boutiqueId, ResponseListener<BoutiqueDetailResponse> ResponseListener,
            ErrorListener errorListener) {
        // Boutique 8 gives /users/boutique?id=8, which enqueue then passes through
        // ApiConfig.buildUrl.
        super(Request.Method.GET,
                "/users/boutique?id=" + boutiqueId,
                BoutiqueDetailResponse.class,
                ResponseListener,
                errorListener);
    }
}
