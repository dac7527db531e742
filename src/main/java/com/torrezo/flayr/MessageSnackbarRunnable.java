/*
 * Posted as a task, it shows a given text in a long snackbar on the payment screen, with an OK
 * action handled by SnackbarClickListener.
 */
package com.torrezo.flayr;

import android.support.design.widget.Snackbar;

import com.privalio.ui.Dialogs;

class MessageSnackbarRunnable implements Runnable {
  final MarketplacePaymentActivity activity;
  final String message;

  MessageSnackbarRunnable(MarketplacePaymentActivity cc, String messsage) {
    this.activity = cc;
    this.message = messsage;
  }

  @Override
  public void run() {
    // Does nothing once the activity is destroyed or finishing, so no snackbar is shown on a
    // screen that is going away.
    if (activity.isActivityDestroyed() || activity.isFinishing()) {
      return;
    }

    Dialogs.showSnackbarWithText(
            activity.mScrollView,
            message,
            Snackbar.LENGTH_LONG,
            R.string.ok,
            new SnackbarClickListener(this));
  }
}
