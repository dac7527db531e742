/*
 * Handles taps on rows of the fragment's cart list. Outside selection mode a product row opens
 * MarketplaceProductEditActivity with that product and quantity; in selection mode the row is
 * checked instead. Rows that are not CartProductItem are ignored.
 */
package com.privalio.fragment.marketplace;

import android.view.View;
import android.widget.AdapterView;

import com.torrezo.flayr.MarketplaceProductEditActivity;
import com.privalio.adapter.cart.CartProductItem;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final MarketplaceCartFragment fragment;

    CartItemClickListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.cartList.getItemAtPosition(position) instanceof CartProductItem) {
            if (!fragment.getCartListAdapter().isInSelectionMode()) {
                CartProductItem cartItem = (CartProductItem) fragment.cartList.getItemAtPosition(position);
                // Started for a result with request code 321, which the result callback receives
                // back to tell this edit apart.
                fragment.startActivityForResult(MarketplaceProductEditActivity.createIntent(fragment.getActivity(),
                        cartItem.getProduct(), cartItem.getQuantity()), 321);
            } else {
                // This only ever checks a row; a tap never unchecks one here.
                fragment.cartList.setItemChecked(position, true);
            }
        }
    }
}
