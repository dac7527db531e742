/*
 * Locks a marketplace meta cart by posting its id and expects the updated cart back, with caching
 * off both ways.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

import java.util.HashMap;
import java.util.Map;

public class LockCartRequest extends BaseRequest<MarketplaceCartResponse> {

    public LockCartRequest(int cartId, final ResponseListener<MarketplaceCartResponse> listener, final ErrorListener errorListener) {
        super(Method.POST,
                "/marketplace/lock-cart",
                MarketplaceCartResponse.class,
                listener,
                errorListener,
                buildLockCartParams(cartId)
        );

        setDeliverCache(false);
    }

    /**
     * The only parameter is id_meta_cart. No range check is made, so zero or negative ids are sent
     * as they are; for example, cart 31 gives id_meta_cart=31.
     */
    private static Map<String, String> buildLockCartParams(int cartId) {
        final Map<String, String> params = new HashMap<>();
        params.put("id_meta_cart", Integer.toString(cartId));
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
