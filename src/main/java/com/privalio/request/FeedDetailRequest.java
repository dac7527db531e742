/*
 * Builds the "/feed/detail" query for one feed; the int form turns the id into decimal text and
 * reuses the text form.
 */
package com.privalio.request;

import android.net.Uri;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FeedDetailResponse;

/**
 * Loads one editorial feed by id. The text form also takes the feed's slug.
 */
public class FeedDetailRequest extends BaseRequest<FeedDetailResponse> {

    public FeedDetailRequest(int feedId, ResponseListener<FeedDetailResponse> listener, ErrorListener errorListener) {
        this(Integer.toString(feedId), listener, errorListener);
    }

    public FeedDetailRequest(String feedId, ResponseListener<FeedDetailResponse> listener, ErrorListener errorListener) {
        // Uri.encode escapes reserved characters so a slug stays one id value, e.g. "a b" becomes
        // "a%20b" and an ampersand becomes "%26".
        super(0, "/feed/detail?id=" + Uri.encode(feedId), FeedDetailResponse.class, listener, errorListener);
    }
}
