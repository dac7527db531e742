/*
 * Handles the response to an add-to-cart request made from the attributes fragment. It hides the
 * optional view and then picks one of three branches. A fresh successful response broadcasts the
 * cart's new product count through AppNotifier and passes the cart, with the reload flag, to
 * ProductAttributesFragment.onAddedToCart. A fresh failure with error code 1306 shows the
 * cart-locked toast. Every other case, including any cached response, shows a connection error.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.core.AppNotifier;
import com.privalio.reponse.CartResponse;

class AddToCartResponseListener implements ResponseListener<CartResponse> {
    final ProductAttributesFragment fragment;
    final View view;
    /**
     * Passed unchanged to onAddedToCart; this listener never reads it itself.
     */
    final boolean reloadCart;

    AddToCartResponseListener(ProductAttributesFragment fragment, View vie, boolean reload) {
        this.fragment = fragment;
        this.view = vie;
        this.reloadCart = reload;
    }

    @Override
    public void onResponse(CartResponse response, boolean fromCache) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // A response delivered with fromCache true fails both tests and falls to the last branch,
        // so it shows the connection-error toast even if it reports success.
        if (response.isSuccess() && !fromCache) {
            //ajout produit dans le panier
            AppNotifier.getInstance().notifyCartNumberChanged(response.getCart().getNbProducts());
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            fragment.setLoading(false);
            // Loading is turned off before the cart is handed over, in each of the three branches.
            ProductAttributesFragment.onAddedToCart(fragment, response.getCart(), reloadCart);
        } else if (!response.isSuccess() && !fromCache && response.getErrorCode() == 1306) {
            //le panier d'un utilisateur est verrouillé
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            fragment.setLoading(false);
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.error_cart_locked),
                    Toast.LENGTH_LONG).show();
        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            fragment.setLoading(false);
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.connection_error),
                    Toast.LENGTH_LONG).show();
        }
    }
}
