/*
 * Holds find-friends entities read by Gson from the JSON "items" key, as a plain BaseResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.FindFriendsEntity;

public class FindFriendsListResponse extends BaseResponse {

    @SerializedName("items")
    private FindFriendsEntity[] items;

    public FindFriendsEntity[] getItems() {
        return items;
    }
}
