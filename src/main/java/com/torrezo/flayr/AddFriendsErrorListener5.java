/*
 * Volley error callback for AddFriendsFbActivity whose onError body is empty, so a failed request
 * changes nothing on screen.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsErrorListener5 implements ErrorListener {
    final AddFriendsFbActivity activity;
    AddFriendsErrorListener5(AddFriendsFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

    }
}
