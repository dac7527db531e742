/*
 * Posted as a task, it smoothly scrolls the payment screen's scroll view down to the bottom edge
 * of a given view.
 */
package com.torrezo.flayr;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

  final MarketplacePaymentActivity activity;
  final View view;

  ScrollToBottomRunnable(MarketplacePaymentActivity activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  @Override
  public void run() {
    activity.mScrollView.smoothScrollTo(0, view.getBottom());
  }
}
