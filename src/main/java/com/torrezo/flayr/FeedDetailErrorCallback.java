/*
 * On a failed feed-detail request it hides the notifications screen's progress indicator; no error
 * is shown and the screen stays open.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class FeedDetailErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  FeedDetailErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideProgress();
  }
}
