package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CategoriesListResponse;

/**
 * GET for the product sections. No cache overrides, so BaseRequest defaults apply.
 */
public class ProductSectionRequest extends BaseRequest<CategoriesListResponse> {
    public ProductSectionRequest(ResponseListener<CategoriesListResponse> listener, ErrorListener errorListener) {
        super(0, "/product-section", CategoriesListResponse.class, listener, errorListener);
    }

}
