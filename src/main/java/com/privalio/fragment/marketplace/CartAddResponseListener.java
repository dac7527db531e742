/*
 * Handles the add-to-cart response for ProductAddToCartFragment. A fresh success publishes the
 * cart's product count through AppNotifier and opens the product-added dialog with the returned
 * cart. A fresh failure with code 1306 shows the cart-locked toast, and every other case shows a
 * connection error.
 */
package com.privalio.fragment.marketplace;

import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.core.AppNotifier;
import com.privalio.reponse.CartResponse;

class CartAddResponseListener implements ResponseListener<CartResponse> {
    final ProductAddToCartFragment fragment;

    CartAddResponseListener(ProductAddToCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(CartResponse response, boolean fromCache) {
        // There is no isAdded check here, so the fragment must be attached when the response
        // arrives. A cached response always ends in the final branch.
        if (response.isSuccess() && !fromCache) {
            //ajout produit dans le panier
            AppNotifier.getInstance().notifyCartNumberChanged(response.getCart().getNbProducts());
            fragment.showProductAddedDialog(response.getCart());
        } else if (!response.isSuccess() && !fromCache && response.getErrorCode() == 1306) {
            //le panier d'un utilisateur est verrouillé
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_cart_locked), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
