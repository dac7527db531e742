/*
 * Handles a network failure on a cart update: an attached fragment stops loading and shows a long
 * connection-error toast, and a detached one is left alone.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CartUpdateErrorListener implements ErrorListener {
    final MarketplaceCartFragment fragment;

    CartUpdateErrorListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // getResources() would throw on a detached fragment.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
