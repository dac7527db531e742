package com.torrezo.flayr;

import android.view.View;

/**
 * Hides the flayr overlay after the checkmark and refreshes the actions for the flayred product.
 */
class HideFlayredContainerRunnable implements Runnable {
    final ProductDetailActivity activity;

    HideFlayredContainerRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mFlayredContainer.setVisibility(View.GONE);
        activity.updateFloatingToolbar();
    }
}
