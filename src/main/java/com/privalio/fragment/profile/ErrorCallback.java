package com.privalio.fragment.profile;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

/**
 * Network errors from the create request are ignored, so the dialog keeps showing its progress
 * indicator.
 */
class ErrorCallback implements ErrorListener{
    final CollectionsFragment fragment;

    ErrorCallback(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {

    }
}
