/*
 * Pages through the boutiques a user follows, using the base defaults for caching and cached
 * delivery.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BoutiqueListResponse;

public class BoutiquesFollowedRequest extends BaseRequest<BoutiqueListResponse> {

    public BoutiquesFollowedRequest(int userId,
            ResponseListener<BoutiqueListResponse> responseListener,
            ErrorListener errorListener) {
        // The first page is offset 0.
        this(userId, 0, responseListener, errorListener);
    }

    public BoutiquesFollowedRequest(int userId,
            int offset,
            ResponseListener<BoutiqueListResponse> responseListener,
            ErrorListener errorListener) {
        // No limit parameter is sent, unlike the boutique list request; user 7 at offset 20 gives
        // /users/boutiques-followed?user_id=7&offset=20.
        super(Request.Method.GET,
                "/users/boutiques-followed?user_id=" + userId + "&offset=" + offset,
                BoutiqueListResponse.class,
                responseListener,
                errorListener);
    }

}
