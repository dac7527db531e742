package com.torrezo.flayr;

import android.view.View;

/**
 * Confirm button of the buy dialog: opens the product's shop page in the in-app browser, tracked
 * as the buy-product screen.
 */
class ShopClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ShopClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(InAppBrowserActivity.createIntentWithSource(activity, activity.product.getBuyUrl(), "shopButton"));
    }
}
