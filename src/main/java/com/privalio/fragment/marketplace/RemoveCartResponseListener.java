/*
 * Handles the remove response for EditProductCartFragment, and only while the fragment is
 * attached. A fresh success shows a product-removed toast and returns the new meta cart to the
 * caller through deliverResult. A fresh 1306 error shows the cart-locked toast. Anything else,
 * including a cached response, shows a connection error.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

class RemoveCartResponseListener implements ResponseListener<MarketplaceCartResponse> {
    final EditProductCartFragment fragment;

    RemoveCartResponseListener(EditProductCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketplaceCartResponse response, boolean fromCache) {
        if (fragment.isAdded()) {
            if (response.isSuccess() && !fromCache) {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.product_removed_from_cart),
                        Toast.LENGTH_LONG).show();
                EditProductCartFragment.deliverResult(fragment, response.getCart());
            } else if (!response.isSuccess() && !fromCache && response.getErrorCode() == 1306) {
                //le panier d'un utilisateur est verrouillé
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_cart_locked),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                        Toast.LENGTH_LONG).show();
            }
            // Loading is turned off after each branch, even after a successful removal has already
            // finished the activity.
            fragment.setLoading(false);
        }
    }
}
