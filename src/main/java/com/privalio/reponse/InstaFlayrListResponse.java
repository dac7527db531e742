/*
 * Gson-mapped page of InstaFlayrListEntity items from the JSON "items" key, which getItemArray
 * also exposes to PagedResponse callers as Object[].
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.InstaFlayrListEntity;

public class InstaFlayrListResponse extends PagedResponse {

    @SerializedName("items")
    private InstaFlayrListEntity[] items;

    public InstaFlayrListEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
