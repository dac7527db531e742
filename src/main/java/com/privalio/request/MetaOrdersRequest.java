/*
 * Fetches meta orders 40 at a time. buildUrl builds the path and query with Uri.Builder, which
 * encodes the query values. The constructor without an offset delegates with 0.
 */
package com.privalio.request;

import android.net.Uri;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceMetaOrderResponse;

public class MetaOrdersRequest extends BaseRequest<MarketplaceMetaOrderResponse> {
    public MetaOrdersRequest(int offset, ResponseListener<MarketplaceMetaOrderResponse> listener,
                             ErrorListener errorListener) {
        super(0, buildUrl(offset), MarketplaceMetaOrderResponse.class, listener, errorListener);
    }

    public MetaOrdersRequest(ResponseListener<MarketplaceMetaOrderResponse> listener, ErrorListener errorListener) {
        this(0, listener, errorListener);
    }

    /**
     * Static, so it can run in the super argument list. For offset 80, the query part is
     * offset=80&limit=40. Only the offset varies between calls.
     */
    public static String buildUrl(int offset) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("marketplace/get-meta-orders")
                .appendQueryParameter("offset", Integer.toString(offset))
                .appendQueryParameter("limit", Integer.toString(40));
        return builder.build().toString();
    }

}
