/*
 * On a failed notifications request it hides the notifications screen's progress indicator and
 * does nothing further.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class NotificationsLoadErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  NotificationsLoadErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideProgress();
  }
}
