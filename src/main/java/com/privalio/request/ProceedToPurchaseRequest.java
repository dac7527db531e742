/*
 * Asks the server to move a meta cart on to purchase. It sends only the cart's id and expects an
 * OrderStateResponse back.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.OrderStateResponse;

import java.util.HashMap;
import java.util.Map;

public class ProceedToPurchaseRequest extends BaseRequest<OrderStateResponse> {

    public ProceedToPurchaseRequest(int metaCartId, ResponseListener<OrderStateResponse> listener,
                                    ErrorListener errorListener) {
        super(1, "/marketplace/proceed-to-purchase", OrderStateResponse.class, listener, errorListener,
                cartParams(metaCartId));
        setDeliverCache(false);
    }

    /**
     * A single-entry map. For example, id 57 is sent as id_meta_cart=57.
     */
    private static Map<String, String> cartParams(int metaCartId) {
        Map<String, String> params = new HashMap<>(1);
        params.put("id_meta_cart", String.valueOf(metaCartId));
        return params;
    }

    /**
     * Only cache delivery is overridden here. shouldCache is left to the base class.
     */
    @Override
    protected boolean shouldDeliverCache() {
        return false;
    }

}
