/*
 * Builds product-list URLs under /products. A URL is keyed either by a field name and id or by a
 * product's type and id, and may add an offset, extra raw query text and a filter passed to
 * OrderByMapper. Pages hold 30 items. Some constructors turn cache delivery on and others turn it
 * off, while the shouldDeliverCache override answers true for every instance.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductEntity;
import com.privalio.reponse.ProductListResponse;

public class ProductListRequest extends OrderByMapper {

    public ProductListRequest(String field, int id, ProductSearchFilter filter,
                              ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        // The offset is fixed at 0 in this form, yet cache delivery is still turned off.
        super(0, "/products?"+ field +"="+ id +"&offset=0&limit=30", filter, listener,
                errorListener);
        setDeliverCache(false);
    }

    public ProductListRequest(ProductEntity productEntity, int offset, ProductSearchFilter filter,
                              ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        // A null productEntity throws NullPointerException, because its type and id are read
        // directly.
        super(0, "/products?product_type=" + productEntity.getType()
                + "&product_id=" + productEntity.getId()
                + "&offset=" + offset + "&limit=30", filter, listener, errorListener);
        setDeliverCache(false);
    }

    public ProductListRequest(String field, int id, int offset,
            ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        // Delegates with a null filter, then sets true. Doing this after the delegated
        // constructor's false is what makes the value stick.
        this(field, id, offset, null, listener, errorListener);
        setDeliverCache(true);
    }

    public ProductListRequest(String field, int id, int offset, ProductSearchFilter filter,
            ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        super(0, "/products?" + field + "=" + id + "&offset=" + offset + "&limit=30", filter,
                listener, errorListener);
        setDeliverCache(false);
    }

    public ProductListRequest(String field, int id,
            ResponseListener<ProductListResponse> listener, ErrorListener errorListener) {
        // Passes offset 0 and no filter, then turns cache delivery on, overriding the false set in
        // the delegated constructor.
        this(field, id, 0, null, listener, errorListener);
        setDeliverCache(true);
    }

    public ProductListRequest(String field, int id, String additionalFieldsParams, int offset,
            ProductSearchFilter filter, ResponseListener<ProductListResponse> listener,
            ErrorListener errorListener) {
        // The extra text is appended after an ampersand without encoding. Field brand, id 3,
        // offset 30 and extra color=red give /products?brand=3&offset=30&limit=30&color=red.
        super(0, "/products?" + field + "=" + id + "&offset=" + offset + "&limit=30&"
                + additionalFieldsParams, filter,
                listener, errorListener);
        setDeliverCache(false);
    }

    public ProductListRequest(String field, int id, String additionalFieldsParams,
            ProductSearchFilter filter, ResponseListener<ProductListResponse> listener,
            ErrorListener errorListener) {
        // Same as the form above with offset 0, but cache delivery is turned on.
        super(0, "/products?" + field + "=" + id + "&offset=0&limit=30&"
                + additionalFieldsParams, filter,
                listener, errorListener);
        setDeliverCache(true);
    }

    @Override
    protected boolean shouldDeliverCache() {
        return true;
    }
}
