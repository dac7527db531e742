/*
 * Restores the discovery row at the position fixed at construction to followed when the request
 * fails with a VolleyError instead of a server answer.
 */
package com.privalio.adapter;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class DiscoveryAddErrorListener implements ErrorListener {
    final DiscoveryRecyclerViewAdapter adapter;
    final int position;

    DiscoveryAddErrorListener(DiscoveryRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(VolleyError error) {
        // On failure the row goes back to followed.
        adapter.markFollowed(position);
    }
}
