/*
 * Gson-mapped page of users from the JSON "items" key, which getItemArray returns unchanged to
 * code typed against PagedResponse.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.UserEntity;

public class UserListResponse extends PagedResponse {

    @SerializedName("items")
    private UserEntity[] items;

    public UserEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
