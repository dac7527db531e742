package com.torrezo.flayr;

/**
 * Posted after the product is bound, so the floating toolbar is updated once the header has been
 * laid out.
 */
class RefreshRunnable implements Runnable {
    final ProductDetailActivity activity;

    RefreshRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity may have been closed during the delay.
        if (!activity.isFinishing() && !activity.isActivityDestroyed()) {
            activity.updateFloatingToolbar();
        }
    }
}
