/*
 * Selects which saved address the order uses by sending its id to the marketplace. Both cache
 * hooks answer false.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

import java.util.HashMap;
import java.util.Map;

public class SelectAddressForOrderRequest extends BaseRequest<BaseResponse> {
    public SelectAddressForOrderRequest(int addressId, ResponseListener<BaseResponse> listener,
                                        ErrorListener errorListener) {
        // A cart id of -1 fails the positive check below, so only id_address is sent.
        super(1, "/marketplace/select-address-for-order", BaseResponse.class, listener, errorListener,
                addressOrderParams(-1, addressId));
        setDeliverCache(false);
    }

    /**
     * id_cart is added only for a cart id above zero, so 0 and negative ids leave it out. Address
     * 8 with cart -1 gives just id_address=8.
     */
    private static Map<String, String> addressOrderParams(int cartId, int addressId) {
        Map<String, String> params = new HashMap<>();
        if (cartId > 0) {
            params.put("id_cart", Integer.toString(cartId));
        }
        params.put("id_address", Integer.toString(addressId));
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
