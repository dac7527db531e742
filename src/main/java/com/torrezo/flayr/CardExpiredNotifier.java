/*
 * Posted as a task, it shows an indefinite snackbar on the payment screen's scroll view saying the
 * card details have expired, with an OK action.
 */
package com.torrezo.flayr;

import android.support.design.widget.Snackbar;

import com.privalio.ui.Dialogs;

class CardExpiredNotifier implements Runnable {
  final MarketplacePaymentActivity activity;

  CardExpiredNotifier(MarketplacePaymentActivity cc) {
    this.activity = cc;
  }

  @Override
  public void run() {
    // The task may run after the screen has started to close, so it skips the snackbar once the
    // activity is destroyed or finishing.
    if (activity.isActivityDestroyed() || activity.isFinishing()) {
      return;
    }

    Dialogs.showSnackbarWithAction(
            activity.mScrollView,
            R.string.label_cc_expired_details,
            Snackbar.LENGTH_INDEFINITE,
            R.string.ok,
            new CardExpiredDismissListener(this));
  }
}
