/*
 * Error callback for an add-to-cart request made from the product attributes screen: it hides an
 * optional view, turns off the fragment's loading state and shows a long connection-error toast.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.torrezo.flayr.R;
import com.privalio.callback.ErrorListener;

class AddToCartErrorViewListener implements ErrorListener {
    final ProductAttributesFragment fragment;
    final View view;

    AddToCartErrorViewListener(ProductAttributesFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onError(VolleyError error) {
        // The view is optional, so a null view only skips the hiding step; loading is still turned
        // off and the toast still shown.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        fragment.setLoading(false);
        Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error),
                Toast.LENGTH_LONG).show();
    }
}
