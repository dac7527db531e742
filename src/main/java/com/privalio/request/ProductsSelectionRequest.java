/*
 * Pages through a product selection 30 at a time. The categoryId argument is sent as selection_id:
 * id 4 at offset 0 gives ?selection_id=4&offset=0&limit=30.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.ProductListResponse;

public class ProductsSelectionRequest extends BaseRequest<ProductListResponse> {
    public ProductsSelectionRequest(int categoryId, int offset, ResponseListener<ProductListResponse> listener,
            ErrorListener errorListener) {
        super(0, "/products-selection?selection_id=" + categoryId + "&offset=" + offset + "&limit=30",
                ProductListResponse.class, listener,
                errorListener);
    }
}
