/*
 * Reports a failed follow request with a long connection error toast. Neither the follow button
 * nor the stored follow state is changed here.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 *
 * Listener executed when the request to follow boutique has failed
 */
class BoutiqueFollowErrorListener implements ErrorListener {
    final BoutiqueDetailActivity activity;

    BoutiqueFollowErrorListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError e) {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
