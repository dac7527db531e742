/*
 * When the list-detail request fails, it hides the notifications screen's progress indicator
 * without showing any message or closing the screen.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class InstaflayrlistErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  InstaflayrlistErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideProgress();
  }
}
