package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.net.ErrorListener;

class DeepLinkErrorListener implements ErrorListener {
    final DeepLinkDispatcherActivity activity;

    DeepLinkErrorListener(DeepLinkDispatcherActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
