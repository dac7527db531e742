/*
 * Network error callback for a link request. It shows a connection error, refreshes the switches
 * from the stored user, then clears the loading state.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LinkErrorFallbackHandler implements ErrorListener {
    final SocialNetworksActivity activity;

    LinkErrorFallbackHandler(SocialNetworksActivity socialNetworksActivity) {
        this.activity = socialNetworksActivity;
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        this.activity.updateSwitches();
        this.activity.setLoading(false);
    }
}
