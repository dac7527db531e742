/*
 * On a failed save request it shows the same connection-error toast used for an unsuccessful reply
 * and hides the loading view, keeping the settings screen open.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.privalio.callback.ErrorListener;

class SaveSettingsErrorCallback implements ErrorListener {
  final NotificationSettingsActivity activity;

  SaveSettingsErrorCallback(NotificationSettingsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onError(VolleyError volleyError) {
    Toast.makeText(activity, activity.getResources().getString(R.string.connection_error),
            Toast.LENGTH_LONG).show();
    activity.showLoadingView(false);
  }
}
