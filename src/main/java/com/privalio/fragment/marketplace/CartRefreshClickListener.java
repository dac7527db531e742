package com.privalio.fragment.marketplace;

import android.view.View;

class CartRefreshClickListener implements View.OnClickListener {
    final MarketplaceCartFragment fragment;

    CartRefreshClickListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The card delete confirmation: the cart's saved payment method is deleted on the server.
        fragment.payWithMethod(fragment.metaCart.getPaymentMethod());
    }
}
