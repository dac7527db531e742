/*
 * Error callback for follow requests made from AddFriendsGpActivity. It ignores every error, so a
 * failed follow shows nothing to the user.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class FollowErrorListener implements ErrorListener {
    final AddFriendsGpActivity activity;

    FollowErrorListener(AddFriendsGpActivity addFriendsGpActivity) {
        this.activity = addFriendsGpActivity;
    }

    @Override
    public void onError(VolleyError error) {
    }
}
