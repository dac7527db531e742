/*
 * Gson-mapped page of boutique discovery entities read from the JSON "items" key, exposed both
 * typed and as a plain Object array.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.BoutiqueDiscoveryEntity;

public class BoutiqueDiscoveryListResponse extends PagedResponse {

    @SerializedName("items")
    private BoutiqueDiscoveryEntity[] items;

    public BoutiqueDiscoveryEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
