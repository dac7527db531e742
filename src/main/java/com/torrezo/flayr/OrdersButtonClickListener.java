/*
 * Click listener that ignores the view it receives and passes the activity's mOrdersButton to
 * onButtonClick, as if that button had been pressed.
 */
package com.torrezo.flayr;

import android.view.View;

class OrdersButtonClickListener implements android.view.View.OnClickListener {
    final MarketplaceOgoneActivity activity;

    OrdersButtonClickListener(MarketplaceOgoneActivity marketplaceogoneactivity) {
        super();
        this.activity = marketplaceogoneactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonClick(activity.mOrdersButton);
    }
}
