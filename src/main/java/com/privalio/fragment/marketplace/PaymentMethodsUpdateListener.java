/*
 * Handles a cart reply after the payment methods change. It hides progress and clears loading. On
 * success it stores and shows the new cart, starts validation when needed and completes a pending
 * reload.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

class PaymentMethodsUpdateListener implements ResponseListener<MarketplaceCartResponse> {
    final MarketplaceCartFragment fragment;

    PaymentMethodsUpdateListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketplaceCartResponse response, boolean cached) {
        // Cleared first, so progress and loading stop even when the reply fails or carries no
        // cart.
        fragment.showProgress(false);
        fragment.setLoading(false);
        if (response.isSuccess() && response.getCart() != null) {
            fragment.metaCart = response.getCart();
            fragment.setCart(fragment.metaCart);
            // Validation starts only for fresh replies whose cart reports needsValidation.
            if (!cached && fragment.metaCart.needsValidation()){
                fragment.validateCart();
            }

            // When shouldReload is set, a fresh reply goes on to onCartValidated with
            // hasAvailableItems; a cached one shows the connection error instead.
            if (fragment.shouldReload && !cached){
                fragment.onCartValidated(fragment.hasAvailableItems);
            } else if (fragment.shouldReload){
                Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error),
                        Toast.LENGTH_LONG).show();
            }
            // Reset only on success with a cart; a failed reply leaves shouldReload set for a
            // later reply.
            fragment.shouldReload = false;
        }
    }
}
