/*
 * Gson-mapped page of feed entities from the JSON "items" key, where setItems replaces the array
 * that getItemArray then returns to PagedResponse callers.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.FeedEntity;

public class FeedListResponse extends PagedResponse {

    @SerializedName("items")
    private FeedEntity[] items;

    public void setItems(FeedEntity[] items) {
        this.items = items;
    }

    public FeedEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
