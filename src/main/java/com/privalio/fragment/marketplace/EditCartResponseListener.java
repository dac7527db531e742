/*
 * Handles the update response for EditProductCartFragment, and only while the fragment is
 * attached. A fresh success finishes the activity with RESULT_OK and the returned cart through
 * deliverResult. A fresh 1306 error shows the cart-locked toast, and any other outcome, cached
 * ones included, shows a connection error.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

class EditCartResponseListener implements ResponseListener<MarketplaceCartResponse> {
    final EditProductCartFragment fragment;

    EditCartResponseListener(EditProductCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketplaceCartResponse response, boolean fromCache) {
        if (fragment.isAdded()) {
            if (response.isSuccess() && !fromCache) {
                EditProductCartFragment.deliverResult(fragment, response.getCart());
            } else if (!response.isSuccess() && !fromCache && response.getErrorCode() == 1306) {
                //le panier d'un utilisateur est verrouillé
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_cart_locked),
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.connection_error),
                        Toast.LENGTH_LONG).show();
            }
            // Loading is turned off after every branch, even after a success has already finished
            // the activity.
            fragment.setLoading(false);
        }
    }
}
