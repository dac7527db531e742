/*
 * Holds theme entities read by Gson from the JSON "items" key, as a plain BaseResponse rather than
 * a PagedResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.ThemeEntity;

public class ThemeListResponse extends BaseResponse {

    @SerializedName("items")
    private ThemeEntity[] items;

    public ThemeEntity[] getItems() {
        return items;
    }
}
