/*
 * Volley error callback that turns off ProfileActivity's loading state through setLoading(false)
 * and shows nothing else to the user.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class ProfileRequestErrorListener implements ErrorListener {
    final ProfileActivity activity;
    ProfileRequestErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.setLoading(false);
    }
}
