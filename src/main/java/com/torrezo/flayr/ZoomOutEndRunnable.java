package com.torrezo.flayr;

import android.view.View;

/**
 * Runs when the zoom has faded out: the zoom layout and its close button go and the action bar
 * that zoomIn hid comes back.
 */
class ZoomOutEndRunnable implements Runnable {
    final ProductDetailActivity activity;

    ZoomOutEndRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mCloseButton.setVisibility(View.GONE);
        activity.mZoomLayout.setVisibility(View.GONE);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }
    }
}
