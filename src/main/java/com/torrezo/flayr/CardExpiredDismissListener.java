/*
 * Handles the OK action of the expired-card snackbar built by the notifier it holds; the click
 * itself runs no code.
 */
package com.torrezo.flayr;

import android.view.View;

class CardExpiredDismissListener implements View.OnClickListener {

  final CardExpiredNotifier notifier;

  CardExpiredDismissListener(CardExpiredNotifier caller) {
    this.notifier = caller;
  }

  @Override
  public void onClick(View v) {
    // Do nothing
  }
}
