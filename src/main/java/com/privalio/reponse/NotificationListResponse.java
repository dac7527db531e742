/*
 * Page of notifications read from JSON; getItemArray lets paging code reach them without knowing
 * their type.
 */
package com.privalio.reponse;

import com.google.gson.annotations.SerializedName;
import com.privalio.entity.NotificationEntity;

public class NotificationListResponse extends PagedResponse {

    @SerializedName("items")
    private NotificationEntity[] items;

    public NotificationEntity[] getItems() {
        return items;
    }

    @Override
    public Object[] getItemArray() {
        return getItems();
    }
}
