/*
 * Error callback for the add-friends screen whose handler ignores every error, so a failed request
 * changes nothing on screen.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsErrorListener2 implements ErrorListener {
    final AddFriendsActivity activity;

    AddFriendsErrorListener2(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

}
