/*
 * Handles a network failure while refreshing the cart: if the fragment is still attached, loading
 * stops and a long connection-error toast appears.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CartRefreshErrorListener implements ErrorListener {
    final MarketplaceCartFragment fragment;
    CartRefreshErrorListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Skipped once detached, since the fragment's resources and activity are then not
        // available.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
