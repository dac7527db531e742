/*
 * Handles a network failure on a cart reload. It clears loading, shows a connection-error toast
 * and hides the progress view. It shows the empty state only when the cart list adapter holds no
 * rows.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CartReloadErrorListener implements ErrorListener {
    final MarketplaceCartFragment fragment;

    CartReloadErrorListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
        fragment.showProgress(false);
        // With 0 rows in the adapter the empty state appears; with any rows the existing list
        // stays in view.
        fragment.showEmptyState(fragment.getCartListAdapter().getCount() == 0);
    }
}
