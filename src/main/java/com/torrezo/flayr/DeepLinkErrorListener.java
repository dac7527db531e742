/*
 * Error callback for the deep link dispatcher whose handler ignores errors, so a failed request
 * leaves the screen unchanged.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class DeepLinkErrorListener implements ErrorListener {
    final DeepLinkDispatcherActivity activity;

    DeepLinkErrorListener(DeepLinkDispatcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
    }

}
