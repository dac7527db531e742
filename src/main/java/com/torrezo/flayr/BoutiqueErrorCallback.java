/*
 * When a boutique-detail request fails, it only hides the notifications screen's progress
 * indicator, and no message is shown to the user.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class BoutiqueErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  BoutiqueErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError volleyError) {
    activity.hideProgress();
  }
}
