/*
 * Click handler that closes the notifications screen by finishing the activity; no result is set
 * here.
 */
package com.torrezo.flayr;

import android.view.View;

class NotificationsCloseClickListener implements View.OnClickListener {
  final NotificationsActivity activity;

  NotificationsCloseClickListener(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
