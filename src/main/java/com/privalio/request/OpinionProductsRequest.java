/*
 * Requests one page of a collection's products: the offset constructor fetches later pages with no
 * cached copy delivered, the short one starts at offset 0.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductOpinionListResponse;

/**
 * Pages the products of a collection with their like and dislike counts, 30 per page.
 */
public class OpinionProductsRequest extends BaseRequest<ProductOpinionListResponse> {

    public OpinionProductsRequest(int collectionId, int offset, ResponseListener<ProductOpinionListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/collection/opinion-products?id=" + collectionId + "&offset=" + offset + "&limit=30",
                ProductOpinionListResponse.class, listener, errorListener);
        setDeliverCache(false);
    }

    public OpinionProductsRequest(int collectionId, ResponseListener<ProductOpinionListResponse> listener,
            ErrorListener errorListener) {
        this(collectionId, 0, listener, errorListener);
        // Overrides the false set by the delegated constructor, so only the first page can show a
        // cached copy first.
        setDeliverCache(true);
    }
}
