package com.torrezo.flayr;

import android.view.View;

/**
 * Runs when the zoom pager has come in: the close button appears.
 */
class ZoomInEndRunnable implements Runnable {
    final ProductDetailActivity activity;

    ZoomInEndRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCloseButton.setVisibility(View.VISIBLE);
    }
}
