/*
 * Handles the reply to saving notification settings. The loading view is hidden first; then the
 * screen closes on success, or shows a connection-error toast and stays open otherwise.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.reponse.BaseResponse;

class SaveSettingsCallback implements ResponseListener<BaseResponse> {
  final NotificationSettingsActivity activity;

  SaveSettingsCallback(NotificationSettingsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onResponse(BaseResponse response, boolean isCached) {
    activity.showLoadingView(false);
    if (response.isSuccess()) {
      activity.finish();
    } else {
      Toast.makeText(activity, activity.getResources().getString(R.string.connection_error),
              Toast.LENGTH_LONG).show();
    }
  }
}
