/*
 * Error callback for the add-to-cart request of ProductAddToCartFragment; it shows a long
 * connection-error toast.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class CartAddErrorListener implements ErrorListener {
    final ProductAddToCartFragment fragment;

    CartAddErrorListener(ProductAddToCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Returns early when the fragment is detached, because the toast needs the fragment's
        // activity and resources. Nothing here resets a loading state.
        if (!fragment.isAdded()) {
            return;
        }
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
