/*
 * Sends a voucher code to the marketplace add-voucher endpoint as an uncached POST, optionally
 * tied to one shop. The short constructor passes -1, so no shop is named.
 */
package com.privalio.request;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

import java.util.HashMap;
import java.util.Map;

public class AddVoucherRequest extends BaseRequest<MarketplaceCartResponse> {
    public AddVoucherRequest(String voucherCode, int boutiqueId, final ResponseListener<MarketplaceCartResponse> listener, final ErrorListener errorListener) {
        super(Method.POST,
                "/marketplace/add-voucher",
                MarketplaceCartResponse.class,
                listener,
                errorListener,
                buildVoucherParams(voucherCode, boutiqueId)
        );

        setDeliverCache(false);
    }

    public AddVoucherRequest(String voucherCode, final ResponseListener<MarketplaceCartResponse> listener, final ErrorListener errorListener) {
        this(voucherCode, -1, listener, errorListener);
    }

    /**
     * Only non-negative boutique ids are sent, under the key id_shop; -1 or any other negative
     * leaves it out. For example, code SPRING with boutique 8 gives code=SPRING and id_shop=8, and
     * boutique 0 is still sent.
     */
    private static Map<String, String> buildVoucherParams(String voucherCode, int boutiqueId) {
        final Map<String, String> params = new HashMap<>();
        params.put("code", voucherCode);
        if (boutiqueId >= 0) {
            params.put("id_shop", Integer.toString(boutiqueId));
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
