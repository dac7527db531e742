/*
 * Builds an uncached POST to the marketplace add-to-cart endpoint. A static helper assembles its
 * form parameters before the base constructor runs.
 */
package com.privalio.request;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CartResponse;

import java.util.HashMap;
import java.util.Map;

public class AddToCartRequest extends BaseRequest<CartResponse> {

    public AddToCartRequest(int productId, int boutiqueId, String customerUserId, int quantity, final SparseIntArray attributes, final ResponseListener<CartResponse> listener, final ErrorListener errorListener) {
        super(Method.POST,
                "/marketplace/add-to-cart",
                CartResponse.class,
                listener,
                errorListener,
                buildAddToCartParams(productId, boutiqueId, customerUserId, quantity, attributes));

        // Set after the base constructor has run, so it holds for this instance; the two overrides
        // below also return false.
        setDeliverCache(false);
    }

    /**
     * Optional values are left out rather than sent empty: a blank referral id or a negative
     * quantity omits its key, while quantity 0 is still sent. Each attribute pair becomes its own
     * indexed key. For example, attributes {3→12, 7→40} yield attributes[3]=12 and
     * attributes[7]=40.
     */
    private static Map<String, String> buildAddToCartParams(int productId, int boutiqueId, String customerUserId, int quantity, final SparseIntArray attributes) {
        final Map<String, String> params = new HashMap<>();
        params.put("id_product", Integer.toString(productId));
        params.put("id_boutique", Integer.toString(boutiqueId));
        if (!TextUtils.isEmpty(customerUserId)) {
            params.put("referral_user_id", customerUserId);
        }
        if (quantity >= 0) {
            params.put("quantity", Integer.toString(quantity));
        }
        if (attributes != null) {
            for (int index = 0; index < attributes.size(); index++) {
                final int key = attributes.keyAt(index);
                final int value = attributes.valueAt(index);
                params.put("attributes[" + key + "]", Integer.toString(value));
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
