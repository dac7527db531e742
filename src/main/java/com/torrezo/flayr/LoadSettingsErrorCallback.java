/*
 * Receives errors from loading notification settings and takes no action, so the checkboxes keep
 * whatever state they had.
 */
package com.torrezo.flayr;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoadSettingsErrorCallback implements ErrorListener {
  final NotificationSettingsActivity activity;

  LoadSettingsErrorCallback(NotificationSettingsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError volleyError) {
  }
}
