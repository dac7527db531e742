/*
 * Error listener for the deep-link login: on any network error it drops the link and calls
 * ActivityLauncher.launch with the activity instead.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;

import com.privalio.core.ActivityLauncher;
import com.privalio.callback.ErrorListener;

class DeepLinkErrorCallback implements ErrorListener {
    final DeepLinkDispatcherActivity activity;

    DeepLinkErrorCallback(DeepLinkDispatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        ActivityLauncher.launch(activity);
    }
}
