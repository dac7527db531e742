/*
 * Page of marketplace payment methods parsed from the items key; getItemArray exposes them to
 * generic paging code.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.MarketplacePaymentMethodEntity;

public class MarketplacePaymentMethodListResponse extends PagedResponse{

    @SerializedName("items")
    private MarketplacePaymentMethodEntity[] items;

    public MarketplacePaymentMethodEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
