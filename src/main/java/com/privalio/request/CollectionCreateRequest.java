/*
 * Three constructors lead to one: the name-only form passes a null product list, the product form
 * builds the parameter map with createParams, and the map form sends that map to
 * /collection/create and reads the reply as a CollectionDetailResponse. Caching is turned off
 * through setDeliverCache and both overrides.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.reponse.CollectionDetailResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a collection, empty or holding the given products, and returns it.
 */
public class CollectionCreateRequest extends BaseRequest<CollectionDetailResponse> {

    /**
     * Takes a caller-built map: "name", "private", and "products[i]" with "product_types[i]".
     */
    public CollectionCreateRequest(ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener,
            Map<String, String> params) {
        super(1, "/collection/create", CollectionDetailResponse.class, listener, errorListener, params);
        setDeliverCache(false);
    }

    public CollectionCreateRequest(String name, boolean isPrivate,
            ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener) {
        // The null list reaches createParams, which then adds no product keys.
        this(name, isPrivate, null, listener, errorListener);
    }

    public CollectionCreateRequest(String name, boolean isPrivate, List<ProductEntity> products,
            ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener) {
        this(listener, errorListener, createParams(name, isPrivate, products));
    }

    /**
     * A null list sends no products. Example: two products give products[0], product_types[0],
     * products[1] and product_types[1].
     */
    private static Map<String, String> createParams(String name, boolean isPrivate, List<ProductEntity> products) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The flag is sent as "1" or "0", not as "true" or "false".
        params.put("private", isPrivate ? "1" : "0");
        if (products != null) {
            // An empty list, like null, leaves only name and private in the map; a product with id
            // 12 at index 0 is sent as products[0]=12.
            for (int i = 0; i < products.size(); i++) {
                params.put("products[" + i + "]", Integer.toString(products.get(i).getId()));
                params.put("product_types[" + i + "]", products.get(i).getType());
            }
        }
        return params;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }
}
