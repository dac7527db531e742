/*
 * Removes one product from a collection by sending the collection id, product id and product type.
 * Both cache hooks answer false.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;

public class RemoveFromCollectionRequest extends BaseRequest<BaseResponse> {
    public RemoveFromCollectionRequest(int collectionId, int productId, String productType,
            ResponseListener<BaseResponse> listener, ErrorListener errorListener) {
        super(1, "/product/remove-from-collection", BaseResponse.class, listener, errorListener,
                collectionParams(collectionId, productId, productType));

    }

    /**
     * The ids are sent as decimal strings. productType is stored as given, so a null type becomes
     * a null map value, which HashMap permits.
     */
    private static HashMap<String, String> collectionParams(int collectionId, int productId, String productType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("collection_id", String.valueOf(collectionId));
        params.put("product_id", String.valueOf(productId));
        params.put("product_type", productType);
        return params;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }
}
