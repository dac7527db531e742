/*
 * Holds the name and id read from one Facebook friend JSON object, along with a reference to the
 * friends activity.
 */
package com.torrezo.flayr;

import org.json.JSONObject;

public class FbFriend {
    final AddFriendsFbActivity activity;
    private String name;
    private String userId;

    public FbFriend(AddFriendsFbActivity addFriendsFbActivity, JSONObject jsonObject) {
        this.activity = addFriendsFbActivity;
        // optString returns an empty string rather than null when a key is absent. Because of
        // this, getName and getUserId never return null.
        this.name = jsonObject.optString("name");
        this.userId = jsonObject.optString("id");
    }

    public String getName() {
        return this.name;
    }

    public String getUserId() {
        return this.userId;
    }
}
