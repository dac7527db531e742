/*
 * Runnable that asks the user to update Google Play services through an alert dialog on
 * LoginActivity.
 */
package com.torrezo.flayr;

import android.app.AlertDialog;

class GooglePlayUpdateDialogTask implements Runnable{
    final LoginActivity activity;

    GooglePlayUpdateDialogTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Showing a dialog on a finishing or destroyed activity fails in Android, so it is skipped
        // in those states.
        if (!activity.isActivityDestroyed() && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle("Update needed")
                    .setMessage("You need to update google play services")
                    .setPositiveButton("Update", new UpdatePlayServicesListener(this))
                    .setNegativeButton("Cancel", null).create().show();
        }
    }
}
