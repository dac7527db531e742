/*
 * Removes products from the marketplace cart and expects the updated cart back. One constructor
 * removes a single product by id and attribute id. The other removes a list, encoding each entry
 * under indexed keys. Both post to the same endpoint and turn caching off.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.ProductCartEntity;
import com.privalio.reponse.MarketplaceCartResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveProductRequest extends BaseRequest<MarketplaceCartResponse> {
    public RemoveProductRequest(List<ProductCartEntity> productCartEntityList,
                                ResponseListener<MarketplaceCartResponse> listener, ErrorListener errorListener) {
        super(1, "/marketplace/remove-product", MarketplaceCartResponse.class, listener, errorListener,
                productListParams(productCartEntityList));
        setDeliverCache(false);
    }

    public RemoveProductRequest(int productId, int productAttributeId,
                                ResponseListener<MarketplaceCartResponse> listener, ErrorListener errorListener) {
        super(1, "/marketplace/remove-product", MarketplaceCartResponse.class, listener, errorListener,
                productParams(productId, productAttributeId));
        setDeliverCache(false);
    }

    /**
     * Sends unindexed keys, unlike the list form below.
     */
    private static Map<String, String> productParams(int productId, int productAttributeId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("id_product", Integer.toString(productId));
        params.put("id_product_attribute", Integer.toString(productAttributeId));
        return params;
    }

    /**
     * The index i pairs each product id with its attribute id, following list order. Two entries
     * give id_product[0], id_product_attribute[0], id_product[1] and id_product_attribute[1]. The
     * capacity is two keys per entry. An empty list sends an empty map, and a null list throws
     * NullPointerException at size().
     */
    private static Map<String, String> productListParams(List<ProductCartEntity> productCartEntityList) {
        final Map<String, String> productsMap = new HashMap<>(productCartEntityList.size() * 2);
        final int size = productCartEntityList.size();

        for (int i = 0; i < size; i++) {
            ProductCartEntity entity = productCartEntityList.get(i);
            productsMap.put("id_product[" + i + "]",
                    Integer.toString(entity.getProductId()));
            productsMap.put("id_product_attribute[" + i + "]",
                    Integer.toString(entity.getProductAttributeId()));
        }
        return productsMap;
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
