/*
 * Pages through liked products, 30 per page. The sort and search filter goes to OrderByMapper
 * along with the URL.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;

public class LikedProductsRequest extends OrderByMapper {
    public LikedProductsRequest(int offset, ProductSearchFilter filter, ResponseListener<ProductListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/products/liked?offset=" + offset + "&limit=30", filter, listener, errorListener);
    }
    /**
     * Same as the paged form, with offset 0 written into the URL.
     */
    public LikedProductsRequest(ProductSearchFilter filter, ResponseListener<ProductListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/products/liked?offset=0&limit=30", filter, listener, errorListener);
    }
}
