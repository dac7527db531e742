/*
 * Error listener for an add-friends request that ignores every failure, so the screen stays
 * exactly as it was.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class AddFriendsErrorListener3 implements ErrorListener {
    private final AddFriendsActivity activity;

    AddFriendsErrorListener3(final AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(final VolleyError e) {
        // Do nothing.
    }
}
