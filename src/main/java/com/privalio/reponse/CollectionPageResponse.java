/*
 * Holds collection entities from the JSON "items" key as a plain BaseResponse rather than a
 * PagedResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.CollectionEntity;

public class CollectionPageResponse extends BaseResponse {

    @SerializedName("items")
    private CollectionEntity[] items;

    public CollectionEntity[] getItems() {
        return items;
    }
}
