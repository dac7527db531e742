/*
 * Builds the paged "/feeds/list" URL from an offset with a fixed limit of 15; only the no-offset
 * constructor turns cached-copy delivery back on.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.FeedListResponse;

/**
 * Pages the editorial feeds, 15 per page.
 */
public class FeedListRequest extends BaseRequest<FeedListResponse> {

    public FeedListRequest(int offset, ResponseListener<FeedListResponse> listener, ErrorListener errorListener) {
        super(0, "/feeds/list?offset=" + offset + "&limit=15", FeedListResponse.class, listener, errorListener);
        // Later pages never show a cached copy.
        setDeliverCache(false);
    }

    public FeedListRequest(ResponseListener<FeedListResponse> listener, ErrorListener errorListener) {
        this(0, listener, errorListener);
        // This runs after the chained constructor has set the flag to false, so the first page, at
        // offset 0, may show a cached copy first; swapping the two lines would lose that.
        setDeliverCache(true);
    }
}
