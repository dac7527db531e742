/*
 * Error callback for the product detail request of ProductAttributesFragment. While the fragment
 * is attached, it turns off loading and shows a long connection-error toast.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class ProductDetailErrorListener2 implements ErrorListener {
    final ProductAttributesFragment fragment;

    ProductDetailErrorListener2(ProductAttributesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // When the fragment is detached, both loading and the toast are left alone.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.setLoading(false);
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
