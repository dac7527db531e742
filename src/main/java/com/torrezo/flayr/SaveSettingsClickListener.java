/*
 * Click handler that starts saving the notification settings through the settings activity.
 */
package com.torrezo.flayr;

import android.view.View;

class SaveSettingsClickListener implements View.OnClickListener {
  final NotificationSettingsActivity activity;

  SaveSettingsClickListener(NotificationSettingsActivity cc) {
    this.activity = cc;
  }

  @Override
  public void onClick(View view) {
    activity.saveSettings();
  }
}
