/*
 * Reports a failed unfollow request with a long connection error toast. Nothing else on screen or
 * in stored state changes here.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 *
 * Listener used in case of unfollow error
 */
class BoutiqueUnfollowErrorListener implements ErrorListener {
    final BoutiqueDetailActivity activity;

    BoutiqueUnfollowErrorListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError e) {
        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
