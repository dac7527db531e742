/*
 * Click listener that opens the promo dialog on FlayrStorePromoActivity.
 */
package com.torrezo.flayr;

import android.view.View;

class PromoClickListener implements View.OnClickListener{
    final FlayrStorePromoActivity activity;

    PromoClickListener(FlayrStorePromoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPromoDialog();
    }
}
