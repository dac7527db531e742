/*
 * Shortens a long URL with a GET to the shortener service at ApiConfig.SHORTENER_URL; the URL is
 * sent as absolute, and a cached copy is never delivered first.
 */
package com.privalio.request;

import com.privalio.core.ApiConfig;

import android.net.Uri;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ShortenResponse;

public class BitlyShortenRequest extends BaseRequest<ShortenResponse> {

    public BitlyShortenRequest(String longUrl,
            ResponseListener<ShortenResponse> ResponseListener,
            ErrorListener errorListener) {
        // Uri.encode escapes the long URL so its own ? and & characters do not split this query.
        super(Request.Method.GET,
                ApiConfig.SHORTENER_URL + "/v3/shorten?access_token=YOUR_BITLY_ACCESS_TOKEN"
                        + "&longUrl=" + Uri.encode(longUrl),
                ShortenResponse.class,
                ResponseListener,
                errorListener);
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }

    /**
     * true makes enqueue use the URL above without ApiConfig.buildUrl.
     */
    @Override
    public boolean isAbsoluteUrl() {
        return true;
    }

    /**
     * Fixed false, so setDeliverCache has no effect here even though replies are still cached.
     */
    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
