/*
 * Ends an Instagram share whose link shortening failed: it shows a connection-error toast and
 * clears the loading state that shareOnInstagram set.
 */
package com.privalio.fragment.discovery;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class InstagramShareErrorListener implements ErrorListener {

    final CollectionDiscoveryFragment fragment;

    InstagramShareErrorListener(CollectionDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError volleyError) {
        Toast.makeText(fragment.getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
        fragment.setLoading(false);
    }
}
