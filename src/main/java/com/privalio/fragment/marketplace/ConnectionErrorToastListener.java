/*
 * Generic network-error handler: it clears loading and shows a short connection-error toast,
 * passing the string resource id straight to Toast. It does not check isAdded first.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class ConnectionErrorToastListener implements ErrorListener {
    final MarketplaceCartFragment fragment;
    ConnectionErrorToastListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.setLoading(false);
        Toast.makeText(fragment.getContext(), R.string.connection_error, Toast.LENGTH_SHORT).show();
    }
}
