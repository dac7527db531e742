/*
 * Gson-mapped page of collection entities from the JSON "items" key, where getItemArray hands the
 * same array to code typed against PagedResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.CollectionEntity;

public class CollectionListResponse extends PagedResponse {

    @SerializedName("items")
    private CollectionEntity[] items;

    public CollectionEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
