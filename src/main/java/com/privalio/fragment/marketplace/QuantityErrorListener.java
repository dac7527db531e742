/*
 * Error callback for the price and quantity request of the edition fragment. It turns off loading,
 * shows a connection-error toast and reports a quantity of -1 to onQuantityChanged.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class QuantityErrorListener implements ErrorListener {
    final ProductEditionAbstractFragment fragment;

    QuantityErrorListener(ProductEditionAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.setLoading(false);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
        // -1 is the same value QuantityResponseListener passes for a cached response.
        fragment.onQuantityChanged(-1);
    }
}
