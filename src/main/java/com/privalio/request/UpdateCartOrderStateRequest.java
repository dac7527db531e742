/*
 * Asks the server to update a meta cart's order state. It sends the cart id and expects an
 * OrderStateResponse2, and both cache hooks answer false.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.OrderStateResponse2;

import java.util.HashMap;
import java.util.Map;

public class UpdateCartOrderStateRequest extends BaseRequest<OrderStateResponse2> {
    public UpdateCartOrderStateRequest(int metaCartId, ResponseListener<OrderStateResponse2> listener,
                                    ErrorListener errorListener) {
        super(1, "/marketplace/update-cart-order-state", OrderStateResponse2.class, listener, errorListener,
                orderStateParams(metaCartId));
        setDeliverCache(false);
    }

    /**
     * Public and static, unlike the other parameter helpers here. Each call returns a new
     * single-entry map: id 12 gives id_meta_cart=12.
     */
    public static Map<String, String> orderStateParams(int metaCartId) {
        Map<String, String> params = new HashMap<>(1);

        params.put("id_meta_cart", String.valueOf(metaCartId));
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
