/*
 * Removes a voucher from the cart and expects the updated cart back. The parameter name depends on
 * the voucher's runtime type.
 */
package com.privalio.request;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.AbstractVoucherEntity;
import com.privalio.entity.MetaVoucherEntity;
import com.privalio.reponse.MarketplaceCartResponse;

import java.util.HashMap;
import java.util.Map;

public class RemoveVoucherRequest extends BaseRequest<MarketplaceCartResponse> {
    public RemoveVoucherRequest(AbstractVoucherEntity voucherEntity, ResponseListener<MarketplaceCartResponse> listener,
                                ErrorListener errorListener) {
        super(1, "/marketplace/remove-voucher", MarketplaceCartResponse.class, listener, errorListener,
                voucherParams(voucherEntity));
        setDeliverCache(false);
    }

    /**
     * A MetaVoucherEntity, or any subclass of it, is sent as id_meta_voucher, and any other
     * voucher as id_voucher. Either way, getValue() supplies the id. A null voucher fails the
     * instanceof test and then throws NullPointerException at getValue().
     */
    private static Map<String, String> voucherParams(AbstractVoucherEntity voucherEntity) {
        Map<String, String> params = new HashMap<>(1);
        if (voucherEntity instanceof MetaVoucherEntity) {
            params.put("id_meta_voucher", String.valueOf(voucherEntity.getValue()));
        } else {
            params.put("id_voucher", String.valueOf(voucherEntity.getValue()));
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
