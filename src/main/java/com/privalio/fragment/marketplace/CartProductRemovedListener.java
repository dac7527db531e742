package com.privalio.fragment.marketplace;

import android.widget.AbsListView;
import android.widget.Toast;

import com.torrezo.flayr.R;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.MarketplaceCartResponse;

class CartProductRemovedListener implements ResponseListener<MarketplaceCartResponse> {
    final MarketplaceCartFragment fragment;
    final int removedCount;

    CartProductRemovedListener(MarketplaceCartFragment fragment, int removedCount) {
        this.fragment = fragment;
        this.removedCount = removedCount;
    }

    @Override
    public void onResponse(MarketplaceCartResponse response, boolean cached) {
        if (response.isSuccess() && response.getCart() != null) {
            fragment.setCart(response.getCart());
            // Plural message when more than one product was removed, e.g. 2 gives the plural and 1
            // the singular.
            final int msg = removedCount > 1
                    ? R.string.products_removed_from_cart
                    : R.string.product_removed_from_cart;
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(msg), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getContext(), response.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
        // Multi-select mode is restored on both success and failure.
        fragment.cartList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        fragment.setLoading(false);
    }
}
