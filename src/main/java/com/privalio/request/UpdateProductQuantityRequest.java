/*
 * Sets a cart line's quantity and receives the updated cart. It sends the product, the attribute
 * id, the new quantity and the selected variations. A static helper builds the parameters inside
 * the super call, and both cache hooks answer false.
 */
package com.privalio.request;

import android.util.SparseIntArray;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

import java.util.HashMap;
import java.util.Map;

public class UpdateProductQuantityRequest extends BaseRequest<MarketplaceCartResponse> {
    /**
     * @param productId          The product identifier
     * @param quantity           The new quantity
     * @param productAttributeId The product attribute identifier
     * @param attributes         The variations user has selected
     */
    public UpdateProductQuantityRequest(int productId, int quantity, int productAttributeId, SparseIntArray attributes,
                                        ResponseListener<MarketplaceCartResponse> listener,
                                        ErrorListener errorListener) {
        super(1, "/marketplace/update-product-quantity", MarketplaceCartResponse.class, listener,
                errorListener, quantityParams(productId, quantity, productAttributeId, attributes));
        setDeliverCache(false);
    }

    /**
     * The three fixed keys are always present. Each variation becomes attributes[key]=value, so
     * {2→14} adds attributes[2]=14. A null array sends only the fixed keys. The quantity is sent
     * as given, with no range check here.
     */
    private static Map<String, String> quantityParams(int productId, int quantity, int productAttributeId,
                                                      SparseIntArray attributes) {
        Map<String, String> params = new HashMap<>(1);
        params.put("id_product", Integer.toString(productId));
        params.put("quantity", Integer.toString(quantity));
        params.put("id_product_attribute", Integer.toString(productAttributeId));
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                int key = attributes.keyAt(i);
                int value = attributes.valueAt(i);
                params.put("attributes[" + key + "]", Integer.toString(value));
            }
        }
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
