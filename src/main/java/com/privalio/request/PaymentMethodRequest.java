/*
 * Base for requests that create, update or delete a stored payment method. All of them post to the
 * same add-update endpoint and differ only in the parameters built here. An id above zero names an
 * existing method, deleted=true marks removal, and default=true marks the preferred method.
 */
package com.privalio.request;

import android.text.TextUtils;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.reponse.MarketplacePaymentMethodBaseResponse;

import java.util.HashMap;
import java.util.Map;

public abstract class PaymentMethodRequest extends BaseRequest<MarketplacePaymentMethodBaseResponse> {
    protected PaymentMethodRequest(MarketplacePaymentMethodEntity method,
                                   boolean isDefault,
                                   boolean isDelete,
                                   ResponseListener<MarketplacePaymentMethodBaseResponse> listener,
                                   ErrorListener errorListener) {
        super(Method.POST,
                "/payment-method/add-update",
                MarketplacePaymentMethodBaseResponse.class,
                listener,
                errorListener,
                buildPaymentMethodParams(method, isDefault, isDelete));
    }

    /**
     * Only non-empty text fields are sent, so a null or blank field is left out rather than
     * cleared. The flags are sent only when true, as the string true. For example, id 42 with
     * alias work and isDefault gives payment_method_id=42, alias=work and default=true. The method
     * must be non-null.
     */
    private static Map<String, String> buildPaymentMethodParams(MarketplacePaymentMethodEntity method, boolean isDefault, boolean isDelete) {
        final Map<String, String> params = new HashMap<>();
        if (method.getId() > 0) {
            params.put("payment_method_id", String.valueOf(method.getId()));
        }
        if (!TextUtils.isEmpty(method.getNumber())) {
            params.put("number", method.getNumber());
        }
        if (!TextUtils.isEmpty(method.getBrand())) {
            params.put("brand", method.getBrand());
        }

        if (!TextUtils.isEmpty(method.getCardHolder())) {
            params.put("card_holder", method.getCardHolder());
        }

        if (!TextUtils.isEmpty(method.getExpirationDate())) {
            params.put("expiration_date", method.getExpirationDate());
        }

        if (!TextUtils.isEmpty(method.getAlias())) {
            params.put("alias", method.getAlias());
        }

        if (isDelete) {
            params.put("deleted", String.valueOf(true));
        }

        if (isDefault) {
            params.put("default", String.valueOf(true));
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
