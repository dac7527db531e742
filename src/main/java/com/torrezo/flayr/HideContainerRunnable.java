package com.torrezo.flayr;

import android.view.View;

/**
 * Hides the flayr overlay after the reversed checkmark, once the product has left.
 */
class HideContainerRunnable implements Runnable {
    final ProductDetailActivity activity;

    HideContainerRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mFlayredContainer.setVisibility(View.GONE);
    }
}
