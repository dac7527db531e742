/*
 * Reports a failed white list request with a long connection error toast and changes nothing else.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 *
 * Listener used when a request to add to white list failed
 */
class BoutiqueWhiteListErrorListener implements ErrorListener {
    final BoutiqueDetailActivity activity;

    BoutiqueWhiteListErrorListener(BoutiqueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError e) {

        Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
    }

}
