/*
 * On a request failure it hides the notifications screen's loading container and its progress
 * indicator, leaving the screen open with no message.
 */
package com.torrezo.flayr;

import android.view.View;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class LoadingErrorCallback implements ErrorListener {
  final NotificationsActivity activity;

  LoadingErrorCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError error) {
    activity.loadingContainer.setVisibility(View.GONE);
    activity.hideProgress();
  }
}
