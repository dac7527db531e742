/*
 * When a collection-detail request fails, it hides the notifications screen's progress indicator
 * and does nothing else.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class CollectionErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  CollectionErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.hideProgress();
  }
}
