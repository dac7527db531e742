package com.privalio.fragment.marketplace;

import android.view.View;

class CartRefreshClickListener implements View.OnClickListener {
    final MarketplaceCartFragment fragment;

    CartRefreshClickListener(MarketplaceCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hands whatever the cart reports as removable straight to the fragment's bulk removal, so
        // an empty list still goes through removeProducts.
        fragment.removeProducts(fragment.metaCart.getRemovableProducts());
    }
}
