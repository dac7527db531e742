/*
 * A failed notification-count request still counts as a finished load, so the more screen is told
 * the load is complete.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class MoreNotificationErrorCallback implements ErrorListener {
  final MoreActivity activity;

  MoreNotificationErrorCallback(MoreActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.onLoadComplete();
  }
}
