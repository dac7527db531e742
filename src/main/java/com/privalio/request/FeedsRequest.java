/*
 * GETs /feeds with caching on, so a cached copy is handed to the listener before the network reply
 * unless cached delivery is turned off.
 */
package com.privalio.request;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ThemeListResponse;

public class FeedsRequest extends BaseRequest<ThemeListResponse> {

    public FeedsRequest(ResponseListener<ThemeListResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                "/feeds",
                ThemeListResponse.class,
                responseListener,
                errorListener);
    }

    /**
     * Returns the same value as the base default.
     */
    @Override
    protected boolean shouldCache() {
        return true;
    }
}
