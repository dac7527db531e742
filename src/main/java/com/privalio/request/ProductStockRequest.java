/*
 * Asks for a product's stock and price in a boutique for the chosen attribute values. It sends
 * them as a flat map, and both cache hooks answer false.
 */
package com.privalio.request;

import android.util.SparseIntArray;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.PriceQuantityResponse;

import java.util.HashMap;
import java.util.Map;

public class ProductStockRequest extends BaseRequest<PriceQuantityResponse> {
    public ProductStockRequest(int productId, int boutiqueId, boolean discount, SparseIntArray attribute,
                               ResponseListener<PriceQuantityResponse> responseListener, ErrorListener errorListener) {
        super(1, "/marketplace/product-stock", PriceQuantityResponse.class, responseListener,
                errorListener, stockParams(productId, boutiqueId, attribute, discount));

        setDeliverCache(false);
    }

    /**
     * discount is sent as edit_mode, 1 for true and 0 for false. Each attribute pair becomes an
     * indexed key: {5→21, 7→3} adds attributes[5]=21 and attributes[7]=3. A null array adds
     * nothing. Keys in a SparseIntArray are unique, so no entry overwrites another.
     */
    private static Map<String, String> stockParams(int productId, int boutiqueId, SparseIntArray attribute,
            boolean discount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_product", Integer.toString(productId));
        params.put("id_boutique", Integer.toString(boutiqueId));
        params.put("edit_mode", Integer.toString(discount ? 1 : 0));
        if (attribute != null) {
            for (int i = 0; i < attribute.size(); i++) {
                int key = attribute.keyAt(i);
                int value = attribute.valueAt(i);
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
