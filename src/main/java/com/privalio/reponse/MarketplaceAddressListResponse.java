/*
 * Gson-mapped page of marketplace addresses from the JSON "items" key, which getItemArray returns
 * unchanged to code typed against PagedResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.MarketplaceAddressEntity;

public class MarketplaceAddressListResponse extends PagedResponse {

    @SerializedName("items")
    private MarketplaceAddressEntity[] items;

    public MarketplaceAddressEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
