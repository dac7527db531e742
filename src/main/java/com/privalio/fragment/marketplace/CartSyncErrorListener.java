/*
 * On a failed sync request, only the fragment's loading state is cleared, with no message and no
 * isAdded check.
 */
package com.privalio.fragment.marketplace;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class CartSyncErrorListener implements ErrorListener {
    final MarketplaceCartFragment fragment;
    CartSyncErrorListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.setLoading(false);
    }
}
