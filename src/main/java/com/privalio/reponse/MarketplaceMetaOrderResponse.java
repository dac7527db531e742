/*
 * Page of marketplace meta orders read from the items key, exposed to generic paging code through
 * getItemArray.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.MarketplaceMetaOrderEntity;

public class MarketplaceMetaOrderResponse extends PagedResponse{

    @SerializedName("items")
    private MarketplaceMetaOrderEntity[] items;

    public MarketplaceMetaOrderEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
