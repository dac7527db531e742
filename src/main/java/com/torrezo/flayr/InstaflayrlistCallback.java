/*
 * Opens the list screen for a fetched list response. It builds the intent with the application
 * context and starts it through the notifications activity, whether the response is cached or
 * fresh.
 */
package com.torrezo.flayr;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.InstaflayrlistDetailResponse;

class InstaflayrlistCallback implements ResponseListener<InstaflayrlistDetailResponse> {
  final NotificationsActivity activity;

  InstaflayrlistCallback(NotificationsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(InstaflayrlistDetailResponse response, boolean isCached) {
    activity.openIntent(InstaflayrlistActivity.createIntent(activity.getApplication(), response));
  }
}
