/*
 * Starts a given screen for a result from the notifications activity, finishing the activity first
 * when asked to, and then hides the loading container.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.view.View;

class StartActivityRunnable implements Runnable {
  final NotificationsActivity activity;
  final boolean finishFirst;
  final Intent intent;

  StartActivityRunnable(NotificationsActivity cc, boolean finish, Intent i) {
    this.activity = cc;
    this.finishFirst = finish;
    this.intent = i;
  }

  @Override
  public void run() {
    if (finishFirst) {
      activity.finish();
    }

    // The request code 9978 is returned together with the launched screen's result.
    activity.startActivityForResult(intent, 9978);
    activity.loadingContainer.setVisibility(View.GONE);
  }
}
